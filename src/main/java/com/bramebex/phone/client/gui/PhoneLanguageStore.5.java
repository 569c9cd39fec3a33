package com.bramebex.phone.client.gui;

public class PhoneLanguageStore {

    /**
     * Registers the translated UI strings for the MattuGram screens.
     */
    private static void addGramTranslations() {
        // Each call passes the English source string first, then its Russian, Spanish and Polish
        // text in that fixed order. Swapping two arguments would show text in the wrong language.
        addGenerated("Blocked users", "Заблокированные", "Usuarios bloqueados", "Zablokowani");
        addGenerated("Blocked profiles will appear here.", "Заблокированные профили появятся здесь.", "Los perfiles bloqueados aparecerán aquí.", "Zablokowane profile pojawią się tutaj.");
        addGenerated("No blocked users", "Нет заблокированных", "No hay usuarios bloqueados", "Brak zablokowanych");
        addGenerated("Unblock", "Разблокировать", "Desbloquear", "Odblokuj");
        addGenerated("Choose Photo", "Выбрать фото", "Elegir foto", "Wybierz zdjęcie");
        addGenerated("No photos found", "Фото не найдены", "No se encontraron fotos", "Nie znaleziono zdjęć");
        addGenerated("Gallery", "Галерея", "Galería", "Galeria");
        addGenerated("Write caption", "Введите подпись", "Escribe texto", "Napisz opis");
        // This differs from the previous key only by the trailing colon, so each form needs its
        // own entry. Its translations are shorter label forms.
        addGenerated("Write caption:", "Подпись:", "Texto:", "Opis:");
        addGenerated("Share", "Поделиться", "Compartir", "Udostępnij");
        addGenerated("New Post", "Новый пост", "Nueva publicación", "Nowy post");
        addGenerated("Preview failed", "Ошибка предпросмотра", "Vista previa falló", "Podgląd nie działa");
        addGenerated("A new shot from Bramebex.", "Новый кадр из Bramebex.", "Una nueva foto de Bramebex.", "Nowe ujęcie z Bramebex.");
        // This key is a non-English welcome text. It carries the same three translations as the
        // English welcome line below, so both source strings show the same text in each language.
        // Change them together.
        addGenerated("MattuGram'a hoş geldin! Post, story ve DM'lerini gerçek oyuncularla paylaş.", "Добро пожаловать в MattuGram! Делитесь постами, историями и DM с реальными игроками.", "¡Bienvenido a MattuGram! Comparte posts, stories y DMs con jugadores reales.", "Witaj w MattuGram! Udostępniaj posty, story i DM z prawdziwymi graczami.");
        // Keep these translations in step with the previous entry.
        addGenerated("Welcome to MattuGram! Share posts, stories and DMs with real players.", "Добро пожаловать в MattuGram! Делитесь постами, историями и DM с реальными игроками.", "¡Bienvenido a MattuGram! Comparte posts, stories y DMs con jugadores reales.", "Witaj w MattuGram! Udostępniaj posty, story i DM z prawdziwymi graczami.");
        addGenerated("Message", "Сообщение", "Mensaje", "Wiadomość");
        addGenerated("Message...", "Сообщение...", "Mensaje...", "Wiadomość...");
        addGenerated("Photo", "Фото", "Foto", "Zdjęcie");
        addGenerated("Post", "Пост", "Publicación", "Post");
        addGenerated("Unavailable", "Недоступно", "No disponible", "Niedostępne");
        addGenerated("View post", "Открыть пост", "Ver publicación", "Zobacz post");
        addGenerated("Blocked user", "Заблокированный пользователь", "Usuario bloqueado", "Zablokowany użytkownik");
        addGenerated("No messages yet", "Сообщений пока нет", "Aún no hay mensajes", "Brak wiadomości");
        addGenerated("Shared a post", "Поделился постом", "Compartió una publicación", "Udostępnił post");
        addGenerated("Sent a photo", "Отправил фото", "Envió una foto", "Wysłał zdjęcie");
        addGenerated("Edit Profile", "Изменить профиль", "Editar perfil", "Edytuj profil");
        // This differs from "Edit Profile" above only in letter case, with the same translations.
        // Both casings are registered, and an edit to one should be mirrored in the other.
        addGenerated("Edit profile", "Изменить профиль", "Editar perfil", "Edytuj profil");
        addGenerated("Name", "Имя", "Nombre", "Nazwa");
        addGenerated("Bio", "Био", "Biografía", "Bio");
        addGenerated("Change photo", "Изменить фото", "Cambiar foto", "Zmień zdjęcie");
        addGenerated("Search players", "Поиск игроков", "Buscar jugadores", "Szukaj graczy");
        addGenerated("Follow requests", "Запросы на подписку", "Solicitudes", "Prośby o obserwowanie");
        addGenerated("No pending requests", "Нет ожидающих запросов", "Sin solicitudes", "Brak próśb");
        addGenerated("No players found", "Игроки не найдены", "No se encontraron jugadores", "Nie znaleziono graczy");
        addGenerated("Online server players appear here.", "Игроки сервера появятся здесь.", "Los jugadores activos aparecen aquí.", "Gracze online pojawią się tutaj.");
        addGenerated("Online player", "Игрок онлайн", "Jugador activo", "Gracz online");
        addGenerated("Request", "Запрос", "Solicitar", "Prośba");
        addGenerated("Request sent", "Запрос отправлен", "Solicitud enviada", "Wysłano");
        // The Polish text matches the one for "Request sent", so both keys read the same in
        // Polish.
        addGenerated("Sent", "Отправлено", "Enviado", "Wysłano");
        addGenerated("Following", "Подписки", "Siguiendo", "Obserwujesz");
        addGenerated("Followers", "Подписчики", "Seguidores", "Obserwujący");
        addGenerated("Posts", "Посты", "Posts", "Posty");
        addGenerated("This account is private", "Этот аккаунт закрыт", "Esta cuenta es privada", "To konto jest prywatne");
        addGenerated("Send a follow request.", "Отправьте запрос на подписку.", "Envía solicitud.", "Wyślij prośbę.");
        addGenerated("Private account", "Закрытый аккаунт", "Cuenta privada", "Konto prywatne");
        addGenerated("Follow", "Подписаться", "Seguir", "Obserwuj");
        addGenerated("Unfollow", "Отписаться", "Dejar", "Przestań");
        addGenerated("Block", "Заблокировать", "Bloquear", "Blokuj");
        // These are the same four strings as the earlier "Unblock" entry. Changing one without the
        // other leaves two differing registrations for a single key.
        addGenerated("Unblock", "Разблокировать", "Desbloquear", "Odblokuj");
        // This differs from "Blocked users" at the top only in case, with identical translations.
        // Keep the two entries in step.
        addGenerated("Blocked Users", "Заблокированные", "Usuarios bloqueados", "Zablokowani");
        addGenerated("Settings", "Настройки", "Ajustes", "Ustawienia");
        addGenerated("Account Settings", "Настройки аккаунта", "Ajustes de cuenta", "Ustawienia konta");
        addGenerated("Account controls", "Управление аккаунтом", "Controles de cuenta", "Kontrola konta");
        // This differs from "Follow requests" above only in case. Its Polish text is the short
        // form, so the two casings do not display identically in Polish.
        addGenerated("Follow Requests", "Запросы на подписку", "Solicitudes", "Prośby");
        addGenerated("Manage blocked profiles.", "Управление заблокированными профилями.", "Gestionar perfiles bloqueados.", "Zarządzaj blokadami.");
        addGenerated("Clear notifications", "Очистить уведомления", "Borrar notificaciones", "Wyczyść powiadomienia");
        addGenerated("Remove activity alerts.", "Удалить уведомления активности.", "Eliminar alertas de actividad.", "Usuń alerty aktywności.");
        addGenerated("Activity", "Активность", "Actividad", "Aktywność");
        addGenerated("No notifications", "Нет уведомлений", "No hay notificaciones", "Brak powiadomień");
        addGenerated("Likes, comments, requests and story views appear here.", "Лайки, комментарии, запросы и просмотры историй будут здесь.", "Likes, comentarios, solicitudes y vistas aparecen aquí.", "Polubienia, komentarze, prośby i wyświetlenia pojawią się tutaj.");
        addGenerated("Comment", "Комментарий", "Comentario", "Komentarz");
        addGenerated("Follow request", "Запрос на подписку", "Solicitud", "Prośba");
        addGenerated("Story", "История", "Historia", "Story");
        addGenerated("Like", "Лайк", "Me gusta", "Polubienie");
        addGenerated("Notification", "Уведомление", "Notificación", "Powiadomienie");
        addGenerated("Share post", "Поделиться постом", "Compartir publicación", "Udostępnij post");
        addGenerated("Share to", "Поделиться с", "Compartir con", "Udostępnij do");
        addGenerated("No people to share with", "Некому отправить", "No hay personas", "Brak osób");
        addGenerated("Follow players from Explore first.", "Сначала подпишитесь на игроков в Обзоре.", "Sigue jugadores desde Explorar.", "Najpierw obserwuj graczy w Explore.");
        addGenerated("Send", "Отправить", "Enviar", "Wyślij");
        addGenerated("New Story", "Новая история", "Nueva story", "Nowe story");
        addGenerated("Add story", "Добавить историю", "Añadir story", "Dodaj story");
        addGenerated("Choose from gallery", "Выбрать из галереи", "Elegir de galería", "Wybierz z galerii");
        addGenerated("Use an existing photo", "Использовать фото", "Usar foto existente", "Użyj zdjęcia");
        addGenerated("Take photo", "Сделать фото", "Tomar foto", "Zrób zdjęcie");
        addGenerated("Open story camera", "Открыть камеру story", "Abrir cámara story", "Otwórz kamerę story");
        addGenerated("Edit Story", "Изменить историю", "Editar story", "Edytuj story");
        addGenerated("Caption", "Подпись", "Texto", "Opis");
        addGenerated("No photo", "Нет фото", "Sin foto", "Brak zdjęcia");
        addGenerated("Preview before sharing", "Предпросмотр перед публикацией", "Vista previa antes de compartir", "Podgląd przed udostępnieniem");
        addGenerated("Text hidden", "Текст скрыт", "Texto oculto", "Tekst ukryty");
        addGenerated("Filter", "Фильтр", "Filtro", "Filtr");
        addGenerated("Text On", "Текст вкл.", "Texto sí", "Tekst wł.");
        addGenerated("Text Off", "Текст выкл.", "Texto no", "Tekst wył.");
        addGenerated("Write a caption...", "Введите подпись...", "Escribe texto...", "Napisz opis...");
        addGenerated("Story text is off", "Текст истории выключен", "Texto de story desactivado", "Tekst story wyłączony");
        addGenerated("Choose Story Photo", "Выбрать фото истории", "Elegir foto de story", "Wybierz zdjęcie story");
        addGenerated("Views", "Просмотры", "Vistas", "Wyświetlenia");
        addGenerated("Delete", "Удалить", "Borrar", "Usuń");
        addGenerated("Story views", "Просмотры истории", "Vistas de story", "Wyświetlenia story");
        addGenerated("Viewed by", "Просмотрели", "Visto por", "Wyświetlili");
        addGenerated("No views yet", "Просмотров пока нет", "Aún sin vistas", "Brak wyświetleń");
        addGenerated("Views will appear here.", "Просмотры появятся здесь.", "Las vistas aparecerán aquí.", "Wyświetlenia pojawią się tutaj.");
        addGenerated("Viewed your story", "Просмотрел вашу историю", "Vio tu story", "Wyświetlił twoje story");
        addGenerated("Home", "Домой", "Inicio", "Strona");
        // This key is registered even though every translation equals the source, so it has an
        // entry like the rest.
        addGenerated("DM", "DM", "DM", "DM");
        addGenerated("Explore", "Обзор", "Explorar", "Explore");
        addGenerated("Profile", "Профиль", "Perfil", "Profil");
        addGenerated("Your story", "Ваша история", "Tu historia", "Twoje story");
        addGenerated("View comments", "Показать комментарии", "Ver comentarios", "Zobacz komentarze");
        addGenerated("No Instagram DMs", "Нет DM Instagram", "Sin DMs", "Brak DM");
        addGenerated("Your MattuGram messages stay here.", "Ваши сообщения MattuGram будут здесь.", "Tus mensajes de MattuGram se quedan aquí.", "Wiadomości MattuGram będą tutaj.");
        addGenerated("Phone Notifications", "Уведомления телефона", "Notificaciones del teléfono", "Powiadomienia telefonu");
        addGenerated("Gram sound", "Звук Gram", "Sonido Gram", "Dźwięk Gram");
        addGenerated("pending", "ожидает", "pendiente", "oczekuje");
        addGenerated("Delete comment?", "Удалить комментарий?", "¿Borrar comentario?", "Usunąć komentarz?");
        addGenerated("Are you sure?", "Вы уверены?", "¿Seguro?", "Na pewno?");
        addGenerated("Cancel", "Отмена", "Cancelar", "Anuluj");
        addGenerated("Comment deleted", "Комментарий удален", "Comentario borrado", "Komentarz usunięty");
    }
}
