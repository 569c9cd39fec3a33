package com.bramebex.phone.client.gui;

public class PhoneLanguageStore {

    /**
     * Registers further text overrides for the phone screens in Russian, Spanish and Polish,
     * keyed by the English text.
     */
    private static void addDeepLanguageFixes() {
        // Arguments run English key, then Russian, Spanish and Polish, as the text in each
        // position shows. Swapping two positions would put text in the wrong language. No English
        // key is passed twice in this method. Keys that differ only in letter case or a trailing
        // space are different strings and appear as separate calls.
        overrideText("Account Settings", "Настройки аккаунта", "Ajustes de cuenta", "Ustawienia konta");
        overrideText("Account controls", "Управление аккаунтом", "Controles de cuenta", "Kontrola konta");
        overrideText("READ ME", "ПРОЧТИ", "LÉEME", "PRZECZYTAJ");
        overrideText("MattuGram rules.", "Правила MattuGram.", "Reglas de MattuGram.", "Zasady MattuGram.");
        overrideText("Phone Notifications", "Уведомления телефона", "Notificaciones del teléfono", "Powiadomienia telefonu");
        overrideText("Gram sound", "Звук Gram", "Sonido de Gram", "Dźwięk Gram");
        overrideText("Follow Requests", "Запросы на подписку", "Solicitudes de seguimiento", "Prośby o obserwację");
        overrideText("Blocked Users", "Заблокированные", "Usuarios bloqueados", "Zablokowani użytkownicy");
        overrideText("Manage blocked profiles.", "Управление заблокированными профилями.", "Gestiona perfiles bloqueados.", "Zarządzaj zablokowanymi profilami.");
        overrideText("Clear notifications", "Очистить уведомления", "Borrar notificaciones", "Wyczyść powiadomienia");
        overrideText("Remove activity alerts.", "Удалить оповещения активности.", "Elimina alertas de actividad.", "Usuń alerty aktywności.");
        // Lower-case spelling of "Blocked Users" above, registered as its own key with the same
        // translations. Removing either call leaves that spelling without an entry here.
        overrideText("Blocked users", "Заблокированные", "Usuarios bloqueados", "Zablokowani użytkownicy");
        overrideText("No blocked users", "Нет заблокированных", "No hay bloqueados", "Brak zablokowanych");
        overrideText("Blocked profiles will appear here.", "Заблокированные профили появятся здесь.", "Los perfiles bloqueados aparecerán aquí.", "Zablokowane profile pojawią się tutaj.");
        overrideText("Blocked", "Заблокировано", "Bloqueado", "Zablokowano");
        overrideText("Unblock", "Разблокировать", "Desbloquear", "Odblokuj");
        overrideText("Block", "Заблокировать", "Bloquear", "Zablokuj");
        overrideText("Blocked user", "Заблокированный пользователь", "Usuario bloqueado", "Zablokowany użytkownik");
        overrideText("Following", "Подписки", "Siguiendo", "Obserwowani");
        overrideText("Followers", "Подписчики", "Seguidores", "Obserwujący");
        overrideText("Follow", "Подписаться", "Seguir", "Obserwuj");
        overrideText("Follow Back", "Подписаться в ответ", "Seguir también", "Obserwuj również");
        overrideText("No following yet", "Пока нет подписок", "Aún no sigues", "Jeszcze nikogo nie obserwujesz");
        overrideText("No followers yet", "Пока нет подписчиков", "Sin seguidores", "Brak obserwujących");
        overrideText("Real players will appear here.", "Здесь появятся реальные игроки.", "Los jugadores aparecerán aquí.", "Tutaj pojawią się prawdziwi gracze.");
        overrideText("View profile", "Посмотреть профиль", "Ver perfil", "Zobacz profil");
        // Lower-case spelling of "Follow Requests". The Spanish here is the shorter "Solicitudes",
        // so the two spellings show different Spanish text.
        overrideText("Follow requests", "Запросы на подписку", "Solicitudes", "Prośby o obserwację");
        overrideText("No requests", "Нет запросов", "Sin solicitudes", "Brak próśb");
        overrideText("Private account requests appear here.", "Запросы закрытого аккаунта появятся здесь.", "Las solicitudes de cuenta privada aparecerán aquí.", "Tutaj pojawią się prośby konta prywatnego.");
        // The key and all three translations start with a lower-case letter and name no subject,
        // so the same casing holds in every language.
        overrideText("wants to follow you", "хочет подписаться на вас", "quiere seguirte", "chce cię obserwować");
        overrideText("Accept", "Принять", "Aceptar", "Akceptuj");
        overrideText("Decline", "Отклонить", "Rechazar", "Odrzuć");
        // Lower-case fragment like "wants to follow you"; the translations keep the lower-case
        // start.
        overrideText("pending", "ожидает", "pendiente", "oczekujące");
        overrideText("No pending requests", "Нет ожидающих запросов", "Sin solicitudes", "Brak oczekujących próśb");
        overrideText("Request", "Запрос", "Solicitar", "Prośba");
        overrideText("Request sent", "Запрос отправлен", "Solicitud enviada", "Prośba wysłana");
        overrideText("Sent", "Отправлено", "Enviada", "Wysłano");
        // Bramebex and MattuGram are left unchanged in every translation, as in the other lines
        // that name them.
        overrideText("Sharing fresh moments from Bramebex.", "Делюсь свежими моментами из Bramebex.", "Compartiendo momentos de Bramebex.", "Dzielę się świeżymi chwilami z Bramebex.");
        overrideText("Welcome to MattuGram! Share posts, stories and DMs with real players.", "Добро пожаловать в MattuGram! Делитесь постами, историями и DM с реальными игроками.", "¡Bienvenido a MattuGram! Comparte publicaciones, historias y DMs con jugadores reales.", "Witaj w MattuGram! Udostępniaj posty, relacje i DM prawdziwym graczom.");
        overrideText("Messages", "Сообщения", "Mensajes", "Wiadomości");
        overrideText("Explore", "Обзор", "Explorar", "Odkrywaj");
        overrideText("Profile", "Профиль", "Perfil", "Profil");
        overrideText("Your story", "Ваша история", "Tu historia", "Twoja relacja");
        overrideText("Story", "История", "Historia", "Relacja");
        // "лайков" and "polubień" are the plural forms that fit counts such as 5 or 11. One fixed
        // string cannot give the different forms Russian and Polish use for counts like 1 or 3.
        overrideText("likes", "лайков", "me gusta", "polubień");
        overrideText("View comments", "Посмотреть комментарии", "Ver comentarios", "Zobacz komentarze");
        // The Spanish drops the service name while the Russian and Polish keep it, so the three
        // languages do not show the same wording.
        overrideText("No Instagram DMs", "Нет DM Instagram", "Sin DMs", "Brak DM Instagram");
        overrideText("Search players", "Поиск игроков", "Buscar jugadores", "Szukaj graczy");
        overrideText("No players found", "Игроки не найдены", "Sin jugadores", "Nie znaleziono graczy");
        overrideText("This account is private", "Этот аккаунт закрыт", "Cuenta privada", "To konto jest prywatne");
        overrideText("Send a follow request.", "Отправьте запрос на подписку.", "Envía una solicitud.", "Wyślij prośbę o obserwację.");
        overrideText("Posts", "Посты", "Publicaciones", "Posty");
        overrideText("Private account", "Закрытый аккаунт", "Cuenta privada", "Konto prywatne");
        overrideText("Edit", "Изменить", "Editar", "Edytuj");
        overrideText("Unfollow", "Отписаться", "Dejar de seguir", "Przestań obserwować");
        overrideText("Create your first post", "Создайте первый пост", "Crea tu primer post", "Utwórz swój pierwszy post");
        // The "•" separators and their spacing are kept in each translation.
        overrideText("Posts • Stories • DMs", "Посты • Истории • DM", "Publicaciones • Historias • DMs", "Posty • Relacje • DM");
        overrideText("Post liked", "Пост понравился", "Me gusta", "Post polubiony");
        overrideText("Like removed", "Лайк удален", "Me gusta quitado", "Polubienie usunięte");
        overrideText("Online player", "Игрок онлайн", "Jugador activo", "Gracz online");
        overrideText("Share a post first", "Сначала опубликуйте пост", "Comparte una publicación primero", "Najpierw udostępnij post");
        overrideText("Profile photo changed", "Фото профиля изменено", "Foto cambiada", "Zdjęcie profilowe zmienione");
        overrideText("Default profile photo", "Фото профиля по умолчанию", "Foto por defecto", "Domyślne zdjęcie profilowe");
        overrideText("Views", "Просмотры", "Vistas", "Wyświetlenia");
        overrideText("Viewed by", "Посмотрели", "Visto por", "Wyświetlone przez");
        overrideText("No views yet", "Пока нет просмотров", "Aún sin vistas", "Jeszcze brak wyświetleń");
        overrideText("Views will appear here.", "Просмотры появятся здесь.", "Las vistas aparecerán aquí.", "Wyświetlenia pojawią się tutaj.");
        // The "(а)" in the Russian and Polish covers both grammatical genders, since one string
        // serves every player. The same holds for the "Shared a post" and "Sent a photo" lines
        // below.
        overrideText("Viewed your story", "Посмотрел(а) вашу историю", "Vio tu historia", "Obejrzał(a) twoją relację");
        overrideText("Story views", "Просмотры истории", "Vistas de historia", "Wyświetlenia relacji");
        overrideText("Delete", "Удалить", "Borrar", "Usuń");
        overrideText("Message", "Сообщение", "Mensaje", "Wiadomość");
        overrideText("Message...", "Сообщение...", "Mensaje...", "Wiadomość...");
        overrideText("Photo", "Фото", "Foto", "Zdjęcie");
        overrideText("Post", "Пост", "Publicación", "Post");
        overrideText("Unavailable", "Недоступно", "No disponible", "Niedostępne");
        overrideText("View post", "Посмотреть пост", "Ver publicación", "Zobacz post");
        overrideText("Choose Photo", "Выберите фото", "Elegir foto", "Wybierz zdjęcie");
        overrideText("No photos found", "Фото не найдены", "No se encontraron fotos", "Nie znaleziono zdjęć");
        overrideText("Photo unavailable", "Фото недоступно", "Foto no disponible", "Zdjęcie niedostępne");
        overrideText("MattuGram DM", "DM MattuGram", "DM de MattuGram", "DM MattuGram");
        overrideText("Player", "Игрок", "Jugador", "Gracz");
        overrideText("Shared a post", "Поделился постом", "Compartió una publicación", "Udostępnił(a) post");
        overrideText("Sent a photo", "Отправил(а) фото", "Envió una foto", "Wysłał(a) zdjęcie");
        overrideText("No messages yet", "Пока нет сообщений", "Aún no hay mensajes", "Brak wiadomości");
        // Lower-case fragment; the translations keep the lower-case start.
        overrideText("new post", "новый пост", "nueva publicación", "nowy post");
        overrideText("Edit Profile", "Редактировать профиль", "Editar perfil", "Edytuj profil");
        // Same translations as "Edit Profile" just above; both capitalisations are listed as
        // separate keys.
        overrideText("Edit profile", "Редактировать профиль", "Editar perfil", "Edytuj profil");
        overrideText("Change photo", "Сменить фото", "Cambiar foto", "Zmień zdjęcie");
        overrideText("MattuGram Explore", "Обзор MattuGram", "Explorar MattuGram", "Odkrywaj MattuGram");
        overrideText("Search Bramebex", "Поиск в Bramebex", "Buscar en Bramebex", "Szukaj w Bramebex");
        overrideText("Activity", "Активность", "Actividad", "Aktywność");
        overrideText("No notifications", "Нет уведомлений", "Sin notificaciones", "Brak powiadomień");
        overrideText("Likes, comments, requests and story views appear here.", "Здесь появятся лайки, комментарии, запросы и просмотры историй.", "Aquí aparecerán me gusta, comentarios, solicitudes y vistas de historias.", "Tutaj pojawią się polubienia, komentarze, prośby i wyświetlenia relacji.");
        overrideText("System info", "Системная информация", "Información del sistema", "Informacje systemowe");
        overrideText("New Story", "Новая история", "Nueva historia", "Nowa relacja");
        overrideText("Add story", "Добавить историю", "Añadir historia", "Dodaj relację");
        overrideText("Choose from gallery", "Выбрать из галереи", "Elegir de galería", "Wybierz z galerii");
        overrideText("Use an existing photo", "Использовать существующее фото", "Usar una foto existente", "Użyj istniejącego zdjęcia");
        overrideText("Take photo", "Сделать фото", "Tomar foto", "Zrób zdjęcie");
        overrideText("Open story camera", "Открыть камеру истории", "Abrir cámara de historia", "Otwórz kamerę relacji");
        overrideText("Edit Story", "Редактировать историю", "Editar historia", "Edytuj relację");
        overrideText("Caption", "Подпись", "Texto", "Podpis");
        // Same translations as "New Story" above; both capitalisations are listed as separate
        // keys.
        overrideText("New story", "Новая история", "Nueva historia", "Nowa relacja");
        overrideText("No photo", "Нет фото", "Sin foto", "Brak zdjęcia");
        overrideText("Preview before sharing", "Предпросмотр перед публикацией", "Vista previa antes de compartir", "Podgląd przed udostępnieniem");
        overrideText("Text hidden", "Текст скрыт", "Texto oculto", "Tekst ukryty");
        overrideText("Filter", "Фильтр", "Filtro", "Filtr");
        overrideText("Text On", "Текст вкл.", "Texto activado", "Tekst wł.");
        overrideText("Text Off", "Текст выкл.", "Texto desactivado", "Tekst wył.");
        overrideText("Write a caption...", "Напишите подпись...", "Escribe texto...", "Wpisz podpis...");
        overrideText("Story text is off", "Текст истории выключен", "Texto de historia desactivado", "Tekst relacji wyłączony");
        overrideText("Choose Story Photo", "Выберите фото истории", "Elegir foto de historia", "Wybierz zdjęcie relacji");
        overrideText("MattuGram Story", "История MattuGram", "Historia MattuGram", "Relacja MattuGram");
        overrideText("Today in Bramebex", "Сегодня в Bramebex", "Hoy en Bramebex", "Dziś w Bramebex");
        overrideText("Bramebex Camera", "Камера Bramebex", "Cámara Bramebex", "Kamera Bramebex");
        overrideText("MattuGram Camera", "Камера MattuGram", "Cámara MattuGram", "Kamera MattuGram");
        overrideText("Story Camera", "Камера истории", "Cámara de historia", "Kamera relacji");
        overrideText("Message Camera", "Камера сообщения", "Cámara de mensaje", "Kamera wiadomości");
        // R, F and Shift stay the same in every language because they name keyboard keys. Changing
        // one of those letters means editing the key text and all three translations together, and
        // likewise in the two shorter hints below.
        overrideText("Camera mode. R = photo, F = selfie, Shift = cancel", "Режим камеры. R = фото, F = селфи, Shift = отмена", "Modo cámara. R = foto, F = selfie, Shift = cancelar", "Tryb aparatu. R = zdjęcie, F = selfie, Shift = anuluj");
        overrideText("R = photo, F = selfie, Shift = cancel", "R = фото, F = селфи, Shift = отмена", "R = foto, F = selfie, Shift = cancelar", "R = zdjęcie, F = selfie, Shift = anuluj");
        overrideText("F: Selfie  Shift: Cancel", "F: Селфи  Shift: Отмена", "F: Selfie  Shift: Cancelar", "F: Selfie  Shift: Anuluj");
        overrideText("Screenshot not found", "Скриншот не найден", "Captura no encontrada", "Nie znaleziono zrzutu ekranu");
        overrideText("Photo saved to gallery", "Фото сохранено в галерею", "Foto guardada en la galería", "Zdjęcie zapisano w galerii");
        overrideText("Camera cancelled", "Камера отменена", "Cámara cancelada", "Aparat anulowany");
        overrideText("Selfie mode", "Режим селфи", "Modo selfie", "Tryb selfie");
        overrideText("Back camera", "Задняя камера", "Cámara trasera", "Tylna kamera");
        // V and C are key names and stay untranslated, as in the camera hints above.
        overrideText("Live video: mouse free, V phone, C camera", "Живое видео: мышь свободна, V телефон, C камера", "Video en vivo: ratón libre, V teléfono, C cámara", "Wideo na żywo: mysz wolna, V telefon, C kamera");
        overrideText("Video mode exited", "Вы вышли из видеорежима", "Saliste del modo video", "Wyjście z trybu wideo");
        overrideText("Bank audit", "Аудит банка", "Auditoría bancaria", "Audyt banku");
        overrideText("Audit", "Аудит", "Auditoría", "Audyt");
        overrideText("Waiting for audit data", "Ожидание данных аудита", "Esperando datos de auditoría", "Oczekiwanie na dane audytu");
        overrideText("No audit entries", "Нет записей аудита", "Sin entradas de auditoría", "Brak wpisów audytu");
        overrideText("Admin audit", "Аудит админа", "Auditoría de admin", "Audyt admina");
        overrideText("Recent bank actions", "Недавние действия банка", "Acciones bancarias recientes", "Ostatnie działania bankowe");
        overrideText("Bank history", "История банка", "Historial bancario", "Historia banku");
        overrideText("Transactions", "Транзакции", "Transacciones", "Transakcje");
        overrideText("Account history", "История аккаунта", "Historial de cuenta", "Historia konta");
        overrideText("Tap an item for receipt", "Нажмите элемент для чека", "Toca un elemento para el recibo", "Dotknij elementu, aby zobaczyć paragon");
        overrideText("No transfers yet", "Пока нет переводов", "Aún no hay transferencias", "Brak przelewów");
        // These keys end in a space, unlike "From" and "To" further down, so they are separate
        // strings. Each translation keeps the trailing space so text placed after it stays apart.
        // For example, "From " followed by a name gives "Od " plus the name in Polish. The Russian
        // differs between the pairs: "To " becomes "К ", while "To" becomes "Кому".
        overrideText("From ", "От ", "De ", "Od ");
        overrideText("To ", "К ", "A ", "Do ");
        overrideText("Bank PIN", "Банковский PIN", "PIN bancario", "PIN banku");
        overrideText("PIN Security", "Безопасность PIN", "Seguridad PIN", "Bezpieczeństwo PIN");
        overrideText("No bank PIN", "Нет банковского PIN", "Sin PIN bancario", "Brak PIN-u banku");
        // The digit count 4 is written into both the key and the translations, as in "Use 4
        // digits" below. A different PIN length needs new keys and new translations here.
        overrideText("Create a 4 digit PIN", "Создайте 4-значный PIN", "Crea un PIN de 4 dígitos", "Utwórz 4-cyfrowy PIN");
        overrideText("Confirm new PIN", "Подтвердите новый PIN", "Confirma el nuevo PIN", "Potwierdź nowy PIN");
        overrideText("Use 4 digits", "Используйте 4 цифры", "Usa 4 dígitos", "Użyj 4 cyfr");
        overrideText("PINs do not match", "PIN не совпадают", "Los PIN no coinciden", "PIN-y nie pasują");
        overrideText("PIN changed", "PIN изменен", "PIN cambiado", "PIN zmieniony");
        overrideText("PIN saved", "PIN сохранен", "PIN guardado", "PIN zapisany");
        overrideText("PIN reset", "PIN сброшен", "PIN restablecido", "PIN zresetowany");
        overrideText("Accounts", "Счета", "Cuentas", "Konta");
        overrideText("Available balance", "Доступный баланс", "Saldo disponible", "Dostępne saldo");
        // The colon and trailing space are kept in every translation so the value that follows
        // lines up the same way in each language.
        overrideText("Core value: ", "Основное значение: ", "Valor base: ", "Wartość bazowa: ");
        // "Phone Bank" stays in English in every translation, as "Mattu Bank" does in the login
        // line below.
        overrideText("Phone Bank is not loaded.", "Phone Bank не загружен.", "Phone Bank no está cargado.", "Phone Bank nie jest załadowany.");
        overrideText("Send money", "Отправить деньги", "Enviar dinero", "Wyślij pieniądze");
        overrideText("Account", "Аккаунт", "Cuenta", "Konto");
        overrideText("Saved accounts", "Сохраненные аккаунты", "Cuentas guardadas", "Zapisane konta");
        overrideText("Tap to fill transfer target", "Нажмите, чтобы заполнить получателя", "Toca para rellenar destinatario", "Dotknij, aby wypełnić odbiorcę");
        overrideText("No saved accounts yet", "Пока нет сохраненных аккаунтов", "Aún no hay cuentas guardadas", "Brak zapisanych kont");
        overrideText("Bank tools", "Инструменты банка", "Herramientas bancarias", "Narzędzia banku");
        overrideText("Refresh account", "Обновить аккаунт", "Actualizar cuenta", "Odśwież konto");
        overrideText("Sync balance and accounts", "Синхронизировать баланс и аккаунты", "Sincronizar saldo y cuentas", "Synchronizuj saldo i konta");
        overrideText("All receipts", "Все чеки", "Todos los recibos", "Wszystkie paragony");
        overrideText("Open transfer history", "Открыть историю переводов", "Abrir historial de transferencias", "Otwórz historię przelewów");
        overrideText("Mattu Bank login", "Вход в Mattu Bank", "Inicio de sesión de Mattu Bank", "Logowanie Mattu Bank");
        overrideText("Confirm transfer", "Подтвердить перевод", "Confirmar transferencia", "Potwierdź przelew");
        overrideText("Refreshing", "Обновление", "Actualizando", "Odświeżanie");
        overrideText("Account selected", "Аккаунт выбран", "Cuenta seleccionada", "Konto wybrane");
        overrideText("Write player name", "Введите имя игрока", "Escribe el nombre del jugador", "Wpisz nazwę gracza");
        overrideText("Amount must be a number", "Сумма должна быть числом", "El importe debe ser un número", "Kwota musi być liczbą");
        overrideText("Amount must be positive", "Сумма должна быть положительной", "El importe debe ser positivo", "Kwota musi być dodatnia");
        overrideText("Transfer request sent", "Запрос перевода отправлен", "Solicitud de transferencia enviada", "Prośba przelewu wysłana");
        // The trailing space is kept in every translation, as with "From ", so the text that
        // follows stays separated.
        overrideText("Welcome, ", "Добро пожаловать, ", "Bienvenido, ", "Witaj, ");
        overrideText("Choose account, amount and note", "Выберите аккаунт, сумму и заметку", "Elige cuenta, importe y nota", "Wybierz konto, kwotę i notatkę");
        overrideText("Favorites and known players", "Избранное и известные игроки", "Favoritos y jugadores conocidos", "Ulubieni i znani gracze");
        overrideText("Balance and recent transfers", "Баланс и недавние переводы", "Saldo y transferencias recientes", "Saldo i ostatnie przelewy");
        overrideText("Transfer detail", "Детали перевода", "Detalle de transferencia", "Szczegóły przelewu");
        overrideText("Receipt", "Чек", "Recibo", "Paragon");
        overrideText("Type", "Тип", "Tipo", "Typ");
        overrideText("Incoming", "Входящий", "Entrante", "Przychodzący");
        overrideText("Outgoing", "Исходящий", "Saliente", "Wychodzący");
        // Without the trailing space these are standalone labels rather than prefixes. They are
        // distinct keys from "From " and "To " above, and their Russian "Кому" differs from the
        // prefix form "К ".
        overrideText("From", "От", "De", "Od");
        overrideText("To", "Кому", "A", "Do");
        overrideText("Date", "Дата", "Fecha", "Data");
        overrideText("Transfer receipt", "Чек перевода", "Recibo de transferencia", "Paragon przelewu");
    }
}
