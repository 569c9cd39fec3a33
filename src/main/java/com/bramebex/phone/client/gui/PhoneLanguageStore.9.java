package com.bramebex.phone.client.gui;

public class PhoneLanguageStore {
    // Translations for the social admin panel and the social apps.
    private static void addSocialAdminTranslations() {
        // Each call passes the English text first, then the Russian, Spanish and Polish versions,
        // always in that order. A new line must keep this order or its texts end up under the
        // wrong language.
        overrideText("Social Admin", "Соц. админ", "Admin social", "Admin social");
        overrideText("Admin", "Админ", "Admin", "Admin");
        overrideText("READ ME", "ИНФО", "INFO", "INFO");
        overrideText("No admin access", "Нет доступа", "Sin acceso", "Brak dostępu");
        overrideText("This app is only for OP or permitted players.", "Только для OP или игроков с доступом.", "Solo OP o jugadores permitidos.", "Tylko OP lub uprawnieni gracze.");
        overrideText("Ask the server admin.", "Обратись к админу сервера.", "Habla con el admin del servidor.", "Porozmawiaj z adminem serwera.");
        overrideText("Choose what to manage", "Выберите раздел", "Elige sección", "Wybierz dział");
        overrideText("Manage Twitter users", "Управлять Twitter", "Gestionar Twitter", "Zarządzaj Twitterem");
        overrideText("Manage Instagram users", "Управлять Instagram", "Gestionar Instagram", "Zarządzaj Instagramem");
        overrideText("Give Permission", "Дать доступ", "Dar permiso", "Daj dostęp");
        overrideText("Allow players to use this panel", "Разрешить доступ к панели", "Permitir usar el panel", "Nadaj dostęp do panelu");
        // Lowercase "permitted" and "blocked" are separate entries from "Permitted" and "Blocked"
        // further down. The two spellings differ only in case and map to different, more
        // abbreviated translations.
        overrideText("permitted", "доступ", "permitidos", "uprawn.");
        overrideText("blocked", "заблок.", "bloq.", "zabl.");
        overrideText("Social Admin Panel", "Панель соц. админа", "Panel social admin", "Panel Social Admin");
        overrideText("This app is used to control MattuTweet and MattuGram abuse on the server.", "Это приложение помогает контролировать нарушения в MattuTweet и MattuGram на сервере.", "Esta app controla abusos en MattuTweet y MattuGram en el servidor.", "Ten panel służy do kontroli nadużyć w MattuTweet i MattuGram na serwerze.");
        overrideText("MattuTweet section", "Раздел MattuTweet", "Sección MattuTweet", "Sekcja MattuTweet");
        overrideText("Block stops a player from using MattuTweet.", "Block запрещает игроку использовать MattuTweet.", "Block impide usar MattuTweet.", "Block blokuje graczowi MattuTweet.");
        overrideText("Unblock gives MattuTweet access back.", "Unblock возвращает доступ к MattuTweet.", "Unblock devuelve acceso a MattuTweet.", "Unblock przywraca dostęp do MattuTweet.");
        overrideText("Blocked players see a warning screen and must talk to an admin.", "Заблокированные игроки видят предупреждение и должны обратиться к админу.", "Los bloqueados ven una advertencia y deben hablar con un admin.", "Zablokowani gracze widzą ostrzeżenie i muszą porozmawiać z adminem.");
        overrideText("MattuGram section", "Раздел MattuGram", "Sección MattuGram", "Sekcja MattuGram");
        overrideText("Block stops posting, stories, comments, likes, follows and DMs in MattuGram.", "Block запрещает посты, истории, комментарии, лайки, подписки и DM в MattuGram.", "Block impide posts, historias, comentarios, likes, follows y DMs en MattuGram.", "Block blokuje posty, relacje, komentarze, polubienia, obserwacje i DM w MattuGram.");
        overrideText("Use this for spam or abusive behavior.", "Используй это против спама или нарушений.", "Úsalo contra spam o abuso.", "Używaj tego przy spamie lub nadużyciach.");
        overrideText("Only real OP players can give or remove panel permission.", "Только реальные OP могут выдавать или снимать доступ к панели.", "Solo OP reales pueden dar o quitar permiso del panel.", "Tylko prawdziwi OP mogą nadawać lub usuwać dostęp do panelu.");
        overrideText("Permitted players can use this panel without being OP.", "Игроки с доступом могут использовать панель без OP.", "Jugadores con permiso pueden usar el panel sin OP.", "Uprawnieni gracze mogą używać panelu bez OP.");
        overrideText("They can manage Twitter and Instagram blocks, but they cannot give permissions.", "Они могут управлять блокировками Twitter и Instagram, но не выдавать доступ.", "Pueden gestionar bloqueos de Twitter e Instagram, pero no dar permisos.", "Mogą zarządzać blokadami Twittera i Instagrama, ale nie mogą nadawać uprawnień.");
        overrideText("Search and filters", "Поиск и фильтры", "Búsqueda y filtros", "Szukaj i filtry");
        overrideText("Use Search to find a player by name.", "Поиск находит игрока по имени.", "Search busca jugadores por nombre.", "Szukaj gracza po nazwie.");
        overrideText("Blocked shows only blocked players in the selected app.", "Blocked показывает только заблокированных игроков выбранного приложения.", "Blocked muestra solo jugadores bloqueados.", "Blocked pokazuje tylko zablokowanych graczy w wybranej aplikacji.");
        overrideText("Given shows only players who have Admin Panel permission.", "Given показывает игроков с доступом к панели.", "Given muestra jugadores con permiso del panel.", "Given pokazuje tylko graczy z dostępem do Admin Panelu.");
        overrideText("Security note", "Безопасность", "Nota de seguridad", "Bezpieczeństwo");
        overrideText("Buttons are not just visual. The server checks OP and permission rules before accepting admin actions.", "Кнопки не только визуальные. Сервер проверяет OP и права перед действиями.", "Los botones no son solo visuales. El servidor comprueba OP y permisos.", "Przyciski nie są tylko wizualne. Serwer sprawdza OP i uprawnienia przed akcją admina.");
        overrideText("Future ideas", "Будущие идеи", "Ideas futuras", "Pomysły na później");
        overrideText("Temporary mute: 10 minutes or 1 hour.", "Временный mute: 10 минут или 1 час.", "Mute temporal: 10 minutos o 1 hora.", "Tymczasowy mute: 10 minut lub 1 godzina.");
        overrideText("Report list for players who are reported often.", "Список часто жалуемых игроков.", "Lista de jugadores reportados.", "Lista często zgłaszanych graczy.");
        overrideText("Delete recent posts from a spammer.", "Удаление последних постов спамера.", "Eliminar posts recientes de un spammer.", "Usuń ostatnie posty spamera.");
        overrideText("No players found.", "Игроки не найдены.", "No hay jugadores.", "Brak graczy.");
        overrideText("Normal", "Норма", "Normal", "Normalny");
        overrideText("Unblock", "Разбл.", "Abrir", "Odblok.");
        overrideText("Block", "Блок", "Bloq.", "Zablok.");
        // This capitalised key is distinct from lowercase "permitted" above, and its translations
        // are not the same.
        overrideText("Permitted", "Доступ", "Permitido", "Uprawn.");
        // "No permission" and "No admin access" have identical Russian and Polish text. Changing
        // one of them does not change the other.
        overrideText("No permission", "Нет доступа", "Sin permiso", "Brak dostępu");
        overrideText("Remove", "Убрать", "Quitar", "Usuń");
        overrideText("Give", "Дать", "Dar", "Daj");
        overrideText("Refreshing...", "Обновление...", "Actualizando...", "Odświeżanie...");
        overrideText("Permission given", "Доступ дан", "Permiso dado", "Dostęp nadany");
        overrideText("Permission removed", "Доступ снят", "Permiso quitado", "Dostęp usunięty");
        overrideText("Blocked", "Заблокировано", "Bloqueado", "Zablokowano");
        overrideText("Unblocked", "Разблокировано", "Desbloqueado", "Odblokowano");
        overrideText("All", "Все", "Todo", "Wszyscy");
        overrideText("Given", "Даны", "Dados", "Nadane");
        // The Polish text here is the same as for the "Blocked" status entry below.
        overrideText("You are blocked", "Ты заблокирован", "Estás bloqueado", "Zablokowano");
        overrideText("Talk to an admin.", "Свяжись с админом.", "Habla con un admin.", "Porozmawiaj z adminem.");
        overrideText("Avatar Camera", "Камера аватара", "Cámara avatar", "Kamera awatara");
        overrideText("Avatar Gallery", "Галерея аватара", "Galería avatar", "Galeria awatara");
        overrideText("Banner Camera", "Камера баннера", "Cámara banner", "Kamera banera");
        overrideText("Banner Gallery", "Галерея баннера", "Galería banner", "Galeria banera");
        overrideText("Edit banner", "Изменить баннер", "Editar banner", "Edytuj baner");
        // The hashtag "#Trade" is kept unchanged in every language.
        overrideText("Example: New shop #Trade", "Пример: Новый магазин #Trade", "Ejemplo: Nueva tienda #Trade", "Przykład: Nowy sklep #Trade");
        overrideText("Followed", "Подписка оформлена", "Seguido", "Obserwujesz");
        overrideText("For You", "Для вас", "Para ti", "Dla ciebie");
        overrideText("Live topic", "Активная тема", "Tema activo", "Aktywny temat");
        overrideText("No live topics yet.", "Пока нет активных тем.", "Aún no hay temas.", "Brak aktywnych tematów.");
        overrideText("No users yet.", "Пользователей пока нет.", "Aún no hay usuarios.", "Brak użytkowników.");
        overrideText("Option C", "Вариант C", "Opción C", "Opcja C");
        overrideText("Option D", "Вариант D", "Opción D", "Opcja D");
        overrideText("Profile media", "Медиа профиля", "Medios del perfil", "Media profilu");
        overrideText("Quoting", "Цитата", "Citando", "Cytujesz");
        overrideText("Start a topic with #", "Начни тему с #", "Empieza un tema con #", "Zacznij temat od #");
        overrideText("This app is locked for your account.", "Это приложение заблокировано для вашего аккаунта.", "Esta app está bloqueada para tu cuenta.", "Ta aplikacja jest zablokowana dla twojego konta.");
        overrideText("Unfollowed", "Подписка отменена", "Dejado de seguir", "Przestano obserwować");
        overrideText("Use # in a tweet to create one.", "Используй # в твите.", "Usa # en un tweet.", "Użyj # w tweecie.");
        overrideText("posts", "посты", "posts", "posty");
        overrideText("Avatar updated", "Аватар обновлен", "Avatar actualizado", "Awatar zaktualizowany");
        overrideText("Banner updated", "Баннер обновлен", "Banner actualizado", "Baner zaktualizowany");
        // The app name is identical in all four languages but is still listed like the other
        // entries.
        overrideText("MattuTweet", "MattuTweet", "MattuTweet", "MattuTweet");
        // The leading space belongs to both the key and every translation, so the text stays
        // separated from a name placed directly before it.
        overrideText(" called you.", " звонил вам.", " te llamó.", " dzwonił(a) do ciebie.");
        overrideText(" rejected the call.", " отклонил звонок.", " rechazó la llamada.", " odrzucił(a) połączenie.");
        overrideText("Choose Avatar", "Выбрать аватар", "Elegir avatar", "Wybierz awatar");
        overrideText("Choose Banner", "Выбрать баннер", "Elegir banner", "Wybierz baner");
        overrideText("Mention", "Упоминание", "Mención", "Wzmianka");
        overrideText("New follower", "Новый подписчик", "Nuevo seguidor", "Nowy obserwujący");
        // The Spanish "Seguiste a" ends with a preposition, so it reads correctly only when a name
        // follows it.
        overrideText("You followed", "Вы подписались", "Seguiste a", "Obserwujesz");
        // These sentences have no leading space, unlike " called you." above, so anything that
        // joins them to a name must add its own gap.
        overrideText("followed you.", "подписался на вас.", "te siguió.", "obserwuje cię.");
        // The Polish "(a)" ending covers both masculine and feminine forms in one string. The same
        // pattern is used in the other notification lines here.
        overrideText("liked your tweet.", "лайкнул ваш твит.", "dio like a tu tweet.", "polubił(a) twój tweet.");
        overrideText("mentioned you in a reply.", "упомянул вас в ответе.", "te mencionó en una respuesta.", "wspomniał(a) cię w odpowiedzi.");
        overrideText("mentioned you.", "упомянул вас.", "te mencionó.", "wspomniał(a) cię.");
        overrideText("replied to your tweet.", "ответил на ваш твит.", "respondió a tu tweet.", "odpowiedział(a) na twój tweet.");
        overrideText("retweeted your tweet.", "ретвитнул ваш твит.", "retweeteó tu tweet.", "podał(a) dalej twój tweet.");
        overrideText("Fill question, A and B", "Заполните вопрос, A и B", "Completa pregunta, A y B", "Uzupełnij pytanie, A i B");
        overrideText("No notifications yet.", "Пока нет уведомлений.", "Aún no hay notificaciones.", "Brak powiadomień.");
        overrideText("No posts for this hashtag.", "Нет постов с этим хэштегом.", "No hay posts para este hashtag.", "Brak postów dla tego hashtagu.");
        overrideText("Quote selected", "Цитата выбрана", "Cita seleccionada", "Cytat wybrany");
        overrideText("Quoted tweet unavailable", "Цитируемый твит недоступен", "Tweet citado no disponible", "Cytowany tweet niedostępny");
    }
}
