package com.bramebex.phone.client.gui;

/**
 * Holds the table of phone UI texts that replace English strings with Russian, Spanish or Polish
 * versions, matched by the exact English wording.
 */
public class PhoneLanguageStore {

    /*
     * Registers a batch of translation overrides, each pairing an English key with its
     * Russian, Spanish and Polish text.
     */
    private static void addFinalFullRescanTranslations() {
        // Every call passes the English key first, then Russian, Spanish and Polish, in that
        // order. Swapping two arguments would show text in the wrong language with no error. Where
        // a later argument equals the English, as with the Polish "LOGIN" here, that text is left
        // as is by choice.
        overrideText("LOGIN", "ВХОД", "ENTRAR", "LOGIN");
        overrideText("Bank access", "Доступ к банку", "Acceso bancario", "Dostęp do banku");
        overrideText("Press login to enter your bank account", "Нажмите вход, чтобы открыть банк", "Pulsa entrar para abrir tu banco", "Naciśnij login, aby wejść");
        overrideText("Log in", "Войти", "Entrar", "Zaloguj");
        overrideText("Check details carefully", "Проверьте детали", "Revisa los detalles", "Sprawdź szczegóły");
        overrideText("Bank unavailable", "Банк недоступен", "Banco no disponible", "Bank niedostępny");
        overrideText("Logged in", "Вход выполнен", "Sesión iniciada", "Zalogowano");
        overrideText("Refresh and receipts", "Обновление и чеки", "Actualizar y recibos", "Odśwież i paragony");
        overrideText("Video", "Видео", "Vídeo", "Wideo");
        overrideText("No", "Нет", "No", "Nie");
        overrideText("Yes", "Да", "Sí", "Tak");
        overrideText("Blocked", "Заблок.", "Bloq.", "Zablok.");
        overrideText("Photo unavailable", "Фото недоступно", "Foto no disponible", "Zdjęcie niedostępne");
        // All four strings are the same, so this name looks identical in every language.
        overrideText("MattuGram DM", "MattuGram DM", "MattuGram DM", "MattuGram DM");
        overrideText("new post", "новый пост", "nueva publicación", "nowy post");
        overrideText("No following yet", "Нет подписок", "Sin seguidos", "Brak obserwowanych");
        overrideText("No followers yet", "Нет подписчиков", "Sin seguidores", "Brak obserwujących");
        overrideText("Real players will appear here.", "Здесь появятся игроки.", "Aquí aparecerán jugadores.", "Tu pojawią się gracze.");
        overrideText("View profile", "Открыть профиль", "Ver perfil", "Pokaż profil");
        overrideText("No requests", "Нет запросов", "Sin solicitudes", "Brak próśb");
        overrideText("Private account requests appear here.", "Запросы приватного аккаунта будут здесь.", "Las solicitudes privadas aparecerán aquí.", "Prośby kont prywatnych będą tutaj.");
        overrideText("wants to follow you", "хочет подписаться", "quiere seguirte", "chce cię obserwować");
        overrideText("Decline", "Отклонить", "Rechazar", "Odrzuć");
        overrideText("Follow Back", "Подписаться", "Seguir también", "Obserwuj też");
        overrideText("Delete post?", "Удалить пост?", "¿Borrar publicación?", "Usunąć post?");
        overrideText("Are you sure you want to delete this post?", "Точно удалить этот пост?", "¿Seguro que quieres borrar este post?", "Na pewno usunąć ten post?");
        overrideText("Post deleted", "Пост удалён", "Publicación borrada", "Post usunięty");
        overrideText("MattuGram READ ME", "MattuGram ИНФО", "INFO MattuGram", "INFO MattuGram");
        overrideText("READ ME", "ИНФО", "INFO", "INFO");
        // This line and the three after it are one set: 2 MC days is shown as ~40 minutes and 3 MC
        // days as ~60 minutes, which is 20 minutes per MC day. If one figure changes, its partner
        // line must change in all four languages.
        overrideText("Story: 2 MC days", "История: 2 дня MC", "Historia: 2 días MC", "Relacja: 2 dni MC");
        overrideText("~40 minutes", "~40 минут", "~40 minutos", "~40 minut");
        overrideText("Home: 3 MC days", "Лента: 3 дня MC", "Inicio: 3 días MC", "Ekran: 3 dni MC");
        overrideText("~60 min, then hidden", "~60 мин, затем скрыто", "~60 min, luego oculto", "~60 min, potem ukryte");
        overrideText("Profile posts stay", "Посты профиля остаются", "Posts del perfil quedan", "Posty profilu zostają");
        overrideText("Posts stay on profiles", "Посты остаются в профиле", "Los posts quedan en perfiles", "Posty zostają w profilach");
        // The badge letters PL and AD are not translated in any language, so the label still
        // matches the two-letter badge shown elsewhere.
        overrideText("PL = Player", "PL = игрок", "PL = jugador", "PL = gracz");
        overrideText("Normal player badge", "Значок игрока", "Insignia de jugador", "Odznaka gracza");
        overrideText("AD = Admin/OP", "AD = Админ/OP", "AD = Admin/OP", "AD = Admin/OP");
        overrideText("Admin or OP badge", "Значок админа/OP", "Insignia Admin/OP", "Odznaka Admin/OP");
        overrideText("System info", "Системная информация", "Info del sistema", "Info systemu");
        overrideText("This app is locked for your account.", "Это приложение заблокировано.", "Esta app está bloqueada.", "Ta aplikacja jest zablokowana.");
        // The Russian and Polish forms of these count words are the plurals used after numbers
        // such as 5, as in "5 лайков" or "5 polubień".
        overrideText("likes", "лайков", "me gusta", "polubień");
        overrideText("No caption", "Без текста", "Sin texto", "Brak opisu");
        overrideText("Create your first post", "Создайте первый пост", "Crea tu primer post", "Utwórz pierwszy post");
        overrideText("Posts • Stories • DMs", "Посты • Истории • DM", "Posts • Historias • DM", "Posty • Relacje • DM");
        overrideText("Loading", "Загрузка", "Cargando", "Ładowanie");
        overrideText("Share a post first", "Сначала поделитесь постом", "Comparte un post primero", "Najpierw udostępnij post");
        overrideText("MattuGram rules.", "Правила MattuGram.", "Reglas de MattuGram.", "Zasady MattuGram.");
        overrideText("Sharing fresh moments from Bramebex.", "Свежие моменты Bramebex.", "Momentos frescos de Bramebex.", "Świeże chwile z Bramebex.");
        overrideText("MattuGram profile", "Профиль MattuGram", "Perfil MattuGram", "Profil MattuGram");
        overrideText("Story Camera", "Камера истории", "Cámara de historia", "Kamera relacji");
        overrideText("New story", "Новая история", "Nueva historia", "Nowa relacja");
        overrideText("Edit story", "Изменить историю", "Editar historia", "Edytuj relację");
        overrideText("Capture Photo", "Сделать фото", "Capturar foto", "Zrób zdjęcie");
        overrideText("Last", "Последнее", "Última", "Ostatnie");
        overrideText("MattuTweet", "MattuTweet", "MattuTweet", "MattuTweet");
        overrideText("Photo saved to gallery", "Фото сохранено", "Foto guardada", "Zdjęcie zapisane");
        overrideText("Screenshot not found", "Скриншот не найден", "Captura no encontrada", "Nie znaleziono zrzutu");
        overrideText("Avatar updated", "Аватар обновлён", "Avatar actualizado", "Awatar zaktualizowany");
        overrideText("Banner updated", "Баннер обновлён", "Banner actualizado", "Baner zaktualizowany");
        overrideText("Camera cancelled", "Камера отменена", "Cámara cancelada", "Aparat anulowany");
        overrideText("Selfie mode", "Режим селфи", "Modo selfie", "Tryb selfie");
        overrideText("Back camera", "Задняя камера", "Cámara trasera", "Tylna kamera");
        overrideText("Compose Mail", "Новое письмо", "Redactar correo", "Napisz mail");
        overrideText("Subject", "Тема", "Asunto", "Temat");
        overrideText("Body", "Текст", "Cuerpo", "Treść");
        // "Compose" and "Write" (next to "Reply") are separate English keys but give the same
        // Russian and Polish text. Editing one does not change the other.
        overrideText("Compose", "Написать", "Redactar", "Napisz");
        overrideText("Player name", "Игрок", "Jugador", "Gracz");
        overrideText("Write your mail...", "Введите письмо...", "Escribe tu correo...", "Napisz mail...");
        overrideText("Send Mail", "Отправить", "Enviar", "Wyślij");
        overrideText("Fill all fields", "Заполните поля", "Completa campos", "Uzupełnij pola");
        overrideText("Mail not found", "Письмо не найдено", "Correo no encontrado", "Nie znaleziono maila");
        overrideText("Reply", "Ответ", "Responder", "Odpowiedz");
        overrideText("Write", "Написать", "Escribir", "Napisz");
        overrideText("Read all", "Прочитать", "Leer todo", "Czytaj wszystko");
        overrideText("Sent mails", "Отправленные", "Enviados", "Wysłane");
        overrideText("Inbox is empty", "Входящие пусты", "Entrada vacía", "Odebrane puste");
        overrideText("No sent mail", "Нет отправленных", "Sin enviados", "Brak wysłanych");
        overrideText("Tap Compose to send mail to a player.", "Нажмите Написать, чтобы отправить игроку.", "Pulsa Redactar para enviar a un jugador.", "Naciśnij Napisz, aby wysłać do gracza.");
        overrideText("No subject", "Без темы", "Sin asunto", "Brak tematu");
        overrideText("songs", "песен", "canciones", "piosenek");
        overrideText("Shuffle on", "Перемешивание вкл.", "Aleatorio activado", "Losowo wł.");
        overrideText("Shuffle off", "Перемешивание выкл.", "Aleatorio desactivado", "Losowo wył.");
        overrideText("Repeat on", "Повтор вкл.", "Repetir activado", "Powtarzanie wł.");
        overrideText("Repeat off", "Повтор выкл.", "Repetir desactivado", "Powtarzanie wył.");
        overrideText("Do Not Disturb", "Не беспокоить", "No molestar", "Nie przeszkadzać");
        overrideText("Do Not Disturb on", "Не беспокоить вкл.", "No molestar activado", "Nie przeszkadzać wł.");
        overrideText("Do Not Disturb off", "Не беспокоить выкл.", "No molestar desactivado", "Nie przeszkadzać wył.");
        // "No admin access" and "No permission" give the same Russian and Polish text. Keep them
        // in step if either one is reworded.
        overrideText("No admin access", "Нет доступа", "Sin acceso", "Brak dostępu");
        overrideText("This app is only for OP or permitted players.", "Только для OP или игроков с доступом.", "Solo OP o jugadores permitidos.", "Tylko OP lub uprawnieni.");
        overrideText("Ask the server admin.", "Обратитесь к админу.", "Habla con el admin.", "Zapytaj admina.");
        overrideText("Give Permission", "Дать доступ", "Dar permiso", "Daj dostęp");
        overrideText("permitted", "доступ", "permitidos", "uprawn.");
        // Keys are matched case for case. "blocked" and "Blocked", and "permitted" and
        // "Permitted", are separate entries and each has its own shorter or longer translation.
        overrideText("blocked", "заблок.", "bloq.", "zabl.");
        overrideText("Social Admin Panel", "Панель соц. админа", "Panel social admin", "Panel Social Admin");
        overrideText("MattuTweet section", "Раздел MattuTweet", "Sección MattuTweet", "Sekcja MattuTweet");
        overrideText("MattuGram section", "Раздел MattuGram", "Sección MattuGram", "Sekcja MattuGram");
        overrideText("Search and filters", "Поиск и фильтры", "Búsqueda y filtros", "Szukaj i filtry");
        overrideText("Security note", "Безопасность", "Nota de seguridad", "Bezpieczeństwo");
        overrideText("Future ideas", "Будущие идеи", "Ideas futuras", "Pomysły na później");
        // The durations, 10 minutes and 1 hour, appear in every language. Any change to the mute
        // lengths has to be made in all four strings.
        overrideText("Temporary mute: 10 minutes or 1 hour.", "Временный мут: 10 мин или 1 ч.", "Mute temporal: 10 min o 1 h.", "Mute: 10 min lub 1 godz.");
        overrideText("Report list for players who are reported often.", "Список часто жалуемых игроков.", "Lista de jugadores reportados.", "Lista często zgłaszanych graczy.");
        overrideText("Delete recent posts from a spammer.", "Удалить последние посты спамера.", "Borrar posts recientes de un spammer.", "Usuń ostatnie posty spamera.");
        overrideText("No players found.", "Игроки не найдены.", "No hay jugadores.", "Brak graczy.");
        overrideText("Normal", "Норма", "Normal", "Normalny");
        overrideText("Permitted", "Доступ", "Permitido", "Uprawn.");
        overrideText("No permission", "Нет доступа", "Sin permiso", "Brak dostępu");
        overrideText("Remove", "Убрать", "Quitar", "Usuń");
        overrideText("Give", "Дать", "Dar", "Daj");
        overrideText("Refreshing...", "Обновление...", "Actualizando...", "Odświeżanie...");
        overrideText("Permission given", "Доступ выдан", "Permiso dado", "Dostęp nadany");
        overrideText("Permission removed", "Доступ снят", "Permiso quitado", "Dostęp usunięty");
        overrideText("Unblocked", "Разблокировано", "Desbloqueado", "Odblokowano");
        overrideText("Given", "Выдано", "Dado", "Nadano");
        overrideText("SOON", "СКОРО", "PRONTO", "WKRÓTCE");
        overrideText("Quoted tweet unavailable", "Цитата недоступна", "Tweet citado no disponible", "Cytat niedostępny");
        overrideText("Choose Banner", "Выбрать баннер", "Elegir banner", "Wybierz baner");
        overrideText("Choose Avatar", "Выбрать аватар", "Elegir avatar", "Wybierz awatar");
        overrideText("Poll question", "Вопрос опроса", "Pregunta", "Pytanie ankiety");
        overrideText("Option C", "Вариант C", "Opción C", "Opcja C");
        overrideText("Option D", "Вариант D", "Opción D", "Opcja D");
        overrideText("No users yet.", "Пользователей нет.", "Sin usuarios.", "Brak użytkowników.");
        overrideText("Edit banner", "Изменить баннер", "Editar banner", "Edytuj baner");
        overrideText("Profile media", "Медиа профиля", "Media del perfil", "Media profilu");
        overrideText("Avatar Gallery", "Аватар из галереи", "Avatar galería", "Awatar z galerii");
        overrideText("Avatar Camera", "Аватар с камеры", "Avatar cámara", "Awatar z aparatu");
        overrideText("Banner Gallery", "Баннер из галереи", "Banner galería", "Baner z galerii");
        overrideText("Banner Camera", "Баннер с камеры", "Banner cámara", "Baner z aparatu");
        overrideText("For You", "Для вас", "Para ti", "Dla ciebie");
        overrideText("Quoting", "Цитата", "Citando", "Cytowanie");
        // The "#" and the tag "#Trade" in the next line stay the same in every language, because
        // they show the exact characters a user types.
        overrideText("Start a topic with #", "Начните тему с #", "Empieza tema con #", "Zacznij temat od #");
        overrideText("Example: New shop #Trade", "Пример: Новый магазин #Trade", "Ejemplo: Nueva tienda #Trade", "Przykład: Nowy sklep #Trade");
        overrideText("Live topic", "Живая тема", "Tema activo", "Aktywny temat");
        overrideText("posts", "постов", "posts", "postów");
        overrideText("No posts for this hashtag.", "Нет постов по этому хэштегу.", "Sin posts para este hashtag.", "Brak postów dla tego hashtagu.");
        overrideText("No live topics yet.", "Тем пока нет.", "Sin temas activos.", "Brak aktywnych tematów.");
        overrideText("Use # in a tweet to create one.", "Используйте # в твите.", "Usa # en un tweet.", "Użyj # w tweecie.");
        overrideText("No notifications yet.", "Уведомлений нет.", "Sin notificaciones.", "Brak powiadomień.");
        overrideText("Followed", "Подписка", "Seguido", "Obserwujesz");
        overrideText("Unfollowed", "Отписка", "Dejado de seguir", "Nie obserwujesz");
        overrideText("Quote selected", "Цитата выбрана", "Cita seleccionada", "Cytat wybrany");
        // Only A and B are named here, while "Option C" and "Option D" have their own keys. If the
        // required poll fields change, this message needs rewording in all four languages.
        overrideText("Fill question, A and B", "Заполните вопрос, A и B", "Rellena pregunta, A y B", "Wpisz pytanie, A i B");
        overrideText("Mention", "Упоминание", "Mención", "Wzmianka");
        // These keys start in lowercase and end with a period. An English string that differs in
        // case or punctuation will not match them.
        overrideText("mentioned you.", "упомянул вас.", "te mencionó.", "wspomniał o tobie.");
        overrideText("liked your tweet.", "лайкнул ваш твит.", "le gustó tu tweet.", "polubił twój tweet.");
        overrideText("retweeted your tweet.", "ретвитнул ваш твит.", "retuiteó tu tweet.", "retweetował twój tweet.");
        overrideText("replied to your tweet.", "ответил на ваш твит.", "respondió a tu tweet.", "odpowiedział na twój tweet.");
        overrideText("mentioned you in a reply.", "упомянул вас в ответе.", "te mencionó en una respuesta.", "wspomniał o tobie w odpowiedzi.");
        // The Polish text for "You followed" is the same as for "Followed" above.
        overrideText("You followed", "Вы подписались", "Seguiste a", "Obserwujesz");
        overrideText("New follower", "Новый подписчик", "Nuevo seguidor", "Nowy obserwujący");
        overrideText("followed you.", "подписался на вас.", "te siguió.", "obserwuje cię.");
        // The key letters V and C are the same in every translation, as are the words "mouse
        // free". If the English changes, all four strings must change together.
        overrideText("Live video: mouse free, V phone, C camera", "Видео: мышь свободна, V телефон, C камера", "Video: ratón libre, V teléfono, C cámara", "Wideo: mysz wolna, V telefon, C kamera");
        overrideText("Video mode exited", "Видео закрыто", "Modo vídeo cerrado", "Tryb wideo zamknięty");
    }
}
