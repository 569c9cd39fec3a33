package com.bramebex.phone.client.gui;

/**
 * Russian, Spanish and Polish wording for UI labels, keyed by the exact English text the UI passes
 * in. Each English key appears only once in this method.
 */
public class PhoneLanguageStore {

    // Registers UI text overrides, one call per label: English key, then Russian, Spanish and Polish wording.
    private static void addFinalUiTranslations() {
        // The all-caps and title-case spellings are separate keys. Each translation keeps the
        // capitalisation of its key, so an upper-case header stays upper-case after translation.
        overrideText("NOTIFICATIONS", "УВЕДОМЛ.", "NOTIF.", "POWIAD.");
        overrideText("Notifications", "Уведомл.", "Notif.", "Powiad.");
        overrideText("Recent Notifications", "Уведомления", "Notificaciones", "Powiadomienia");
        overrideText("No new notifications", "Нет новых", "Sin nuevas", "Brak nowych");
        // This key differs from the one above only by the trailing period. Both spellings get the
        // same wording, so either form of the label translates identically.
        overrideText("No new notifications.", "Нет новых", "Sin nuevas", "Brak nowych");
        overrideText("Clear All", "Очистить", "Borrar todo", "Wyczyść");
        overrideText("Media Volume", "Громкость", "Volumen", "Głośność");
        overrideText("Airplane Mode", "Авиарежим", "Modo avión", "Tryb samol.");
        overrideText("Dark Mode", "Темная", "Modo oscuro", "Ciemny");
        overrideText("Alerts", "Уведомл.", "Avisos", "Alerty");
        overrideText("Sound", "Звук", "Sonido", "Dźwięk");
        overrideText("Brightness", "Яркость", "Brillo", "Jasność");
        // On and Off are kept very short in every language.
        overrideText("On", "Вкл.", "Act.", "Wł.");
        overrideText("Off", "Выкл.", "Des.", "Wył.");
        overrideText("Home Screen", "Экран", "Inicio", "Ekran");
        overrideText("Edit Home Screen", "Изменить экран", "Editar inicio", "Edytuj ekran");
        overrideText("Edit layout", "Правка экрана", "Editar diseño", "Edytuj układ");
        // In Polish, "Remove" and "Delete" both become "Usuń", and several other keys also share
        // wording. The mapping runs one way only: a translated string cannot be traced back to a
        // single English key.
        overrideText("Remove", "Убрать", "Quitar", "Usuń");
        overrideText("Reset", "Сброс", "Restablecer", "Reset");
        overrideText("Done", "Готово", "Listo", "Gotowe");
        overrideText("Cancel", "Отмена", "Cancelar", "Anuluj");
        overrideText("Choose app", "Выбор", "Elegir app", "Wybierz app");
        overrideText("Choose removed app", "Выберите app", "Elige app", "Wybierz app");
        // The "+" is the literal slot symbol and is kept as-is in every translation. The text has
        // to keep pointing at the same on-screen mark.
        overrideText("Choose an empty + slot", "Выберите +", "Elige + vacío", "Wybierz +");
        overrideText("Tap + to restore here", "Нажмите +", "Toca +", "Dotknij +");
        overrideText("Tap an icon to add it back", "Нажмите иконку", "Toca un icono", "Dotknij ikony");
        overrideText("Add to this slot", "Добавить сюда", "Añadir aquí", "Dodaj tutaj");
        overrideText("Where should it go?", "Куда добавить?", "¿Dónde va?", "Gdzie dodać?");
        // All four versions name both ways to remove an app: the "-" control and a right click.
        overrideText("Use - or right click to remove", "- или ПКМ убрать", "- o clic der.", "- lub PPM");
        overrideText("This app is required", "Нужное приложение", "App necesaria", "App wymagana");
        overrideText("App removed", "Убрано", "Quitada", "Usunięto");
        overrideText("App added", "Добавлено", "Añadida", "Dodano");
        overrideText("Apps swapped", "Места сменены", "Intercambiadas", "Zamieniono");
        // The key ends with a space, and so does every translation. A number appended after lookup
        // therefore stays separated. For example, the key plus "2" gives "Добавлено на стр. 2" or
        // "Dodano str. 2". Dropping the space from either side would run the words together or
        // stop the key from matching.
        overrideText("App added to page ", "Добавлено на стр. ", "Añadida pág. ", "Dodano str. ");
        overrideText("That page is full", "Страница полна", "Página llena", "Strona pełna");
        overrideText("That slot is full", "Слот занят", "Slot ocupado", "Slot zajęty");
        overrideText("No removed apps", "Нет убранных", "Sin quitadas", "Brak usuniętych");
        overrideText("Add", "Добавить", "Añadir", "Dodaj");
        overrideText("Page", "Стр.", "Pág.", "Str.");
        // "Page 1" to "Page 3" are whole keys, separate from the bare "Page" above. A label for
        // any other page number has no entry here.
        overrideText("Page 1", "Стр. 1", "Pág. 1", "Str. 1");
        overrideText("Page 2", "Стр. 2", "Pág. 2", "Str. 2");
        overrideText("Page 3", "Стр. 3", "Pág. 3", "Str. 3");
        overrideText("Mail", "Почта", "Correo", "Poczta");
        overrideText("Inbox", "Входящие", "Entrada", "Odebrane");
        overrideText("Sent", "Отправл.", "Enviados", "Wysłane");
        // "Compose" is translated here as "Написать", "Redactar" and "Napisz". The hint further
        // down repeats these exact words, so any change here must be copied there too.
        overrideText("Compose", "Написать", "Redactar", "Napisz");
        overrideText("Compose Mail", "Новое письмо", "Nuevo correo", "Nowy mail");
        overrideText("Recipient", "Кому", "Para", "Do");
        overrideText("Subject", "Тема", "Asunto", "Temat");
        overrideText("Write your mail...", "Текст письма...", "Escribe correo...", "Treść maila...");
        overrideText("Send", "Отправить", "Enviar", "Wyślij");
        overrideText("Reply", "Ответ", "Responder", "Odpowiedz");
        overrideText("Delete", "Удалить", "Eliminar", "Usuń");
        overrideText("Write", "Написать", "Escribir", "Napisz");
        overrideText("No mail yet", "Почты нет", "Sin correo", "Brak maili");
        // Each translation names the translated Compose button rather than the English one. It
        // stays correct only while it matches the "Compose" entry above.
        overrideText("Tap Compose to send mail to a player.", "Нажмите Написать.", "Toca Redactar.", "Dotknij Napisz.");
        overrideText("Mail sent", "Письмо отправлено", "Correo enviado", "Mail wysłany");
        overrideText("Mail deleted", "Письмо удалено", "Correo eliminado", "Mail usunięty");
        overrideText("Delivery failed", "Не доставлено", "Falló envío", "Błąd dostawy");
        overrideText("Recipient not found", "Игрок не найден", "Jugador no encontrado", "Nie znaleziono gracza");
        overrideText("Camera", "Камера", "Cámara", "Kamera");
        overrideText("Capture Photo", "Сделать фото", "Tomar foto", "Zrób zdjęcie");
        overrideText("Mouse Right Click", "ПКМ", "Clic derecho", "Prawy klik");
        overrideText("Back camera", "Задняя камера", "Cámara trasera", "Tylna kamera");
        overrideText("Selfie", "Селфи", "Selfie", "Selfie");
        overrideText("Camera cancelled", "Камера закрыта", "Cámara cerrada", "Kamera zamknięta");
        overrideText("Photo saved", "Фото сохранено", "Foto guardada", "Zdjęcie zapisane");
        overrideText("Avatar updated", "Аватар обновлен", "Avatar actualizado", "Awatar zmieniony");
        overrideText("Banner updated", "Баннер обновлен", "Banner actualizado", "Baner zmieniony");
        overrideText("Settings", "Настройки", "Ajustes", "Ustawienia");
        overrideText("Search settings", "Поиск", "Buscar", "Szukaj");
        overrideText("Language", "Язык", "Idioma", "Język");
        overrideText("Languages", "Языки", "Idiomas", "Języki");
        overrideText("Appearance", "Вид", "Apariencia", "Wygląd");
        overrideText("Theme Color", "Цвет темы", "Color", "Kolor");
        overrideText("Phone Case", "Чехол", "Funda", "Etui");
        overrideText("Phone Version", "Версия", "Versión", "Wersja");
        overrideText("App Library", "Библиотека", "Biblioteca", "Biblioteka");
        overrideText("Search apps", "Поиск apps", "Buscar apps", "Szukaj app");
        overrideText("Suggestions", "Советы", "Sugerencias", "Sugestie");
        overrideText("Categories", "Категории", "Categorías", "Kategorie");
        overrideText("Results", "Результаты", "Resultados", "Wyniki");
        overrideText("No results found.", "Нет результатов.", "Sin resultados.", "Brak wyników.");
        overrideText("Communication", "Связь", "Comunicación", "Komunikacja");
        overrideText("Social", "Соцсети", "Social", "Społeczność");
        overrideText("Tools", "Инстр.", "Herram.", "Narzędzia");
        overrideText("Media", "Медиа", "Medios", "Media");
        overrideText("City", "Город", "Ciudad", "Miasto");
        overrideText("Store", "Магазин", "Tienda", "Sklep");
        overrideText("Lifestyle", "Жизнь", "Vida", "Styl życia");
        overrideText("Customization", "Настройка", "Personaliz.", "Personaliz.");
        overrideText("System", "Система", "Sistema", "System");
        overrideText("Games", "Игры", "Juegos", "Gry");
        // "Messages" uses shortened forms in Russian and Polish, while the singular "Message"
        // below uses full words. The two keys are set independently.
        overrideText("Messages", "Сообщ.", "Mensajes", "Wiadom.");
        overrideText("Message", "Сообщение", "Mensaje", "Wiadomość");
        overrideText("New Message", "Новое сообщ.", "Nuevo mensaje", "Nowa wiad.");
        overrideText("Search messages", "Поиск", "Buscar", "Szukaj");
        overrideText("No messages yet.", "Сообщений нет.", "Sin mensajes.", "Brak wiadomości.");
        overrideText("Send the first message.", "Напишите первым.", "Envía primero.", "Napisz pierwszy.");
        overrideText("Start a chat with an ID.", "Чат по ID.", "Chat por ID.", "Czat przez ID.");
        overrideText("Enter ID", "Введите ID", "Introduce ID", "Wpisz ID");
        overrideText("ID cannot be empty", "ID пустой", "ID vacío", "ID puste");
        overrideText("Location sent", "Гео отправлено", "Ubicación enviada", "Lokalizacja wysłana");
        overrideText("Shared Location", "Геолокация", "Ubicación", "Lokalizacja");
        overrideText("Open in GPS", "Открыть GPS", "Abrir GPS", "Otwórz GPS");
        overrideText("Go to Location", "К месту", "Ir al lugar", "Idź do celu");
        overrideText("Calendar", "Календарь", "Calendario", "Kalendarz");
        overrideText("Reminder title", "Название", "Título", "Tytuł");
        overrideText("No reminders.", "Нет напоминаний.", "Sin recordatorios.", "Brak przypomnień.");
        overrideText("Today", "Сегодня", "Hoy", "Dziś");
        overrideText("Tomorrow", "Завтра", "Mañana", "Jutro");
        overrideText("Reminder deleted", "Удалено", "Eliminado", "Usunięto");
        overrideText("Reminder updated", "Обновлено", "Actualizado", "Zmieniono");
        overrideText("Reminder added", "Добавлено", "Añadido", "Dodano");
        overrideText("Write a title", "Введите название", "Escribe título", "Wpisz tytuł");
        // The trailing ": " is kept in every language so a count can follow directly. For example,
        // the key plus "3" gives "Сегодня: 3" or "Hoy: 3".
        overrideText("Today reminders: ", "Сегодня: ", "Hoy: ", "Dziś: ");
        overrideText("Notes", "Заметки", "Notas", "Notatki");
        overrideText("Title", "Название", "Título", "Tytuł");
        overrideText("Content", "Текст", "Contenido", "Treść");
        overrideText("No notes yet.", "Заметок нет.", "Sin notas.", "Brak notatek.");
        overrideText("Note saved", "Заметка сохранена", "Nota guardada", "Notatka zapisana");
        overrideText("Note deleted", "Заметка удалена", "Nota eliminada", "Notatka usunięta");
        overrideText("Write something first", "Сначала напишите", "Escribe algo", "Napisz coś");
        overrideText("Untitled note", "Без названия", "Sin título", "Bez tytułu");
        overrideText("No content", "Нет текста", "Sin contenido", "Brak treści");
        overrideText("Marketplace", "Маркет", "Mercado", "Rynek");
        overrideText("Market", "Маркет", "Mercado", "Rynek");
        overrideText("New listing", "Новое объявл.", "Nuevo anuncio", "Nowe ogł.");
        overrideText("Create Listing", "Создать", "Crear anuncio", "Utwórz ogł.");
        overrideText("Listing Detail", "Объявление", "Detalle", "Szczegóły");
        overrideText("Item name", "Название", "Nombre", "Nazwa");
        overrideText("Item listing", "Объявление", "Anuncio", "Ogłoszenie");
        overrideText("My listings", "Мои объявл.", "Mis anuncios", "Moje ogł.");
        overrideText("No active listings.", "Нет объявл.", "Sin anuncios.", "Brak ogł.");
        overrideText("Write item name", "Введите товар", "Escribe objeto", "Wpisz nazwę");
        overrideText("Price must be a number", "Цена = число", "Precio numérico", "Cena liczbą");
        // All three translations write the rule as "> 0", which states the same positive-price
        // condition as the English text.
        overrideText("Price must be positive", "Цена > 0", "Precio > 0", "Cena > 0");
        overrideText("Publish request sent", "Публикуется", "Solicitud enviada", "Wysłano");
        overrideText("Buy request sent", "Покупка отправлена", "Compra enviada", "Kupno wysłane");
        overrideText("Cancel request sent", "Отмена отправлена", "Cancelación enviada", "Anulowanie wysłane");
        overrideText("Update request sent", "Обновление отправлено", "Actualización enviada", "Aktualizacja wysłana");
        overrideText("This is your listing", "Это ваше", "Es tu anuncio", "To twoje");
        overrideText("Unnamed item", "Без названия", "Sin nombre", "Bez nazwy");
        overrideText("Price", "Цена", "Precio", "Cena");
        overrideText("Description", "Описание", "Descripción", "Opis");
        overrideText("Category", "Категория", "Categoría", "Kategoria");
        overrideText("Contact", "Контакт", "Contacto", "Kontakt");
        overrideText("Address", "Адрес", "Dirección", "Adres");
        overrideText("Specs", "Хар-ки", "Datos", "Dane");
        overrideText("Views", "Просм.", "Vistas", "Wyśw.");
        overrideText("Cheap", "Дешево", "Barato", "Tanio");
        overrideText("Cars", "Авто", "Coches", "Auta");
        overrideText("Real estate listing", "Недвижимость", "Inmueble", "Nieruch.");
        overrideText("Vehicle listing", "Автообъявл.", "Vehículo", "Pojazd");
        overrideText("Other listing", "Другое", "Otro", "Inne");
        // The same text is registered for every language. "Gram" therefore stays untranslated
        // instead of taking the English key through some other path.
        overrideText("Gram", "Gram", "Gram", "Gram");
        // This name also stays unchanged in every language.
        overrideText("Instagram", "Instagram", "Instagram", "Instagram");
        overrideText("Profile", "Профиль", "Perfil", "Profil");
        overrideText("Explore", "Обзор", "Explorar", "Odkrywaj");
        overrideText("Post", "Пост", "Publicar", "Post");
        overrideText("New Post", "Новый пост", "Nuevo post", "Nowy post");
        overrideText("Write caption", "Подпись", "Escribe texto", "Napisz opis");
        overrideText("Write caption:", "Подпись:", "Texto:", "Opis:");
        overrideText("Caption", "Подпись", "Texto", "Opis");
        overrideText("Comments", "Комментарии", "Comentarios", "Komentarze");
        overrideText("Comment", "Комментарий", "Comentario", "Komentarz");
        overrideText("Add comment...", "Комментарий...", "Comentario...", "Komentarz...");
        overrideText("No comments yet.", "Комментариев нет.", "Sin comentarios.", "Brak komentarzy.");
        overrideText("Write the first comment.", "Будьте первым.", "Sé el primero.", "Napisz pierwszy.");
        overrideText("Likes", "Лайки", "Me gusta", "Polub.");
        overrideText("View comments", "Комментарии", "Comentarios", "Komentarze");
        overrideText("View post", "Открыть пост", "Ver post", "Zobacz post");
        overrideText("Share post", "Поделиться", "Compartir", "Udostępnij");
        overrideText("Delete post", "Удалить пост", "Eliminar post", "Usuń post");
        overrideText("Are you sure?", "Вы уверены?", "¿Seguro?", "Na pewno?");
        overrideText("Are you sure you want to delete this post?", "Удалить этот пост?", "¿Eliminar este post?", "Usunąć ten post?");
        overrideText("Comment deleted", "Комментарий удален", "Comentario eliminado", "Komentarz usunięty");
        overrideText("Post deleted", "Пост удален", "Post eliminado", "Post usunięty");
        overrideText("Follow", "Подписаться", "Seguir", "Obserwuj");
        overrideText("Unfollow", "Отписаться", "Dejar", "Przestań");
        overrideText("Followers", "Подписчики", "Seguidores", "Obserwujący");
        overrideText("Following", "Подписки", "Siguiendo", "Obserwowani");
        overrideText("Follow requests", "Запросы", "Solicitudes", "Prośby");
        overrideText("No requests", "Нет запросов", "Sin solicitudes", "Brak próśb");
        overrideText("Private account", "Закрытый аккаунт", "Cuenta privada", "Konto prywatne");
        overrideText("This account is private", "Закрытый аккаунт", "Cuenta privada", "Konto prywatne");
        overrideText("Blocked users", "Заблокир.", "Bloqueados", "Zablokowani");
        overrideText("Blocked", "Заблок.", "Bloqueado", "Zablok.");
        overrideText("Unblock", "Разблок.", "Desbloq.", "Odblok.");
        overrideText("Block", "Блок", "Bloq.", "Blokuj");
        overrideText("Activity", "Активность", "Actividad", "Aktywność");
        overrideText("Story", "История", "Historia", "Story");
        overrideText("Your story", "Ваша история", "Tu story", "Twoja story");
        overrideText("Add story", "Добавить", "Añadir", "Dodaj");
        overrideText("Story views", "Просмотры", "Vistas", "Wyświetlenia");
        overrideText("Viewed by", "Смотрели", "Visto por", "Widzieli");
        overrideText("Views will appear here.", "Просмотры будут здесь.", "Las vistas aparecerán.", "Wyświetlenia będą tutaj.");
        // Spanish and Polish keep "Tweet" as-is, while Russian transliterates it.
        overrideText("Tweet", "Твит", "Tweet", "Tweet");
        // "Mattu" is identical in all four columns, so the name never changes with the selected
        // language.
        overrideText("Mattu", "Mattu", "Mattu", "Mattu");
        overrideText("What's happening?", "Что происходит?", "¿Qué pasa?", "Co się dzieje?");
        overrideText("Write tweet", "Напишите твит", "Escribe tweet", "Napisz tweet");
        overrideText("Tweet posted", "Твит опубликован", "Tweet publicado", "Tweet wysłany");
        overrideText("Tweet liked", "Твит понравился", "Tweet gustado", "Tweet polubiony");
        overrideText("Retweeted", "Ретвит", "Retweeteado", "Podano dalej");
        overrideText("Retweet removed", "Ретвит убран", "Retweet quitado", "Usunięto RT");
        overrideText("No tweets yet.", "Твитов нет.", "Sin tweets.", "Brak tweetów.");
        overrideText("Trending Topics", "Тренды", "Tendencias", "Trendy");
        overrideText("Trending topics and hashtags", "Темы и хэштеги", "Temas y hashtags", "Tematy i hashtagi");
        overrideText("Start a topic with #", "Начните с #", "Empieza con #", "Zacznij od #");
        overrideText("Use # in a tweet to create one.", "Используйте # в твите.", "Usa # en un tweet.", "Użyj # w tweecie.");
        overrideText("Vote saved", "Голос сохранен", "Voto guardado", "Głos zapisany");
        overrideText("Fill question, A and B", "Заполните A и B", "Completa A y B", "Uzupełnij A i B");
        overrideText("Bank", "Банк", "Banco", "Bank");
        // "Mattu" stays fixed in every language, and only the word for bank is translated in
        // Russian.
        overrideText("Mattu Bank", "Mattu Банк", "Mattu Bank", "Mattu Bank");
        overrideText("Bank history", "История банка", "Historial", "Historia banku");
        overrideText("Transactions", "Операции", "Transacciones", "Transakcje");
        overrideText("Bank audit", "Аудит банка", "Auditoría", "Audyt banku");
        overrideText("Waiting for audit data", "Ожидание данных", "Esperando datos", "Czekam na dane");
        overrideText("No audit entries", "Записей нет", "Sin entradas", "Brak wpisów");
        overrideText("PIN Security", "PIN безопасность", "Seguridad PIN", "PIN bezpieczeństwo");
        overrideText("Bank PIN", "PIN банка", "PIN banco", "PIN banku");
        overrideText("New PIN", "Новый PIN", "PIN nuevo", "Nowy PIN");
        overrideText("Confirm PIN", "Подтвердить", "Confirmar PIN", "Potwierdź PIN");
        overrideText("Change", "Изменить", "Cambiar", "Zmień");
        overrideText("Set PIN", "Уст. PIN", "Guardar PIN", "Ustaw PIN");
        // The digit count appears in every translation. If the PIN length changes, the English key
        // and all three translations must change together.
        overrideText("Use 4 digits", "4 цифры", "4 dígitos", "4 cyfry");
        overrideText("PIN changed", "PIN изменен", "PIN cambiado", "PIN zmieniony");
        overrideText("PIN saved", "PIN сохранен", "PIN guardado", "PIN zapisany");
        overrideText("PINs do not match", "PIN не совпадает", "PIN no coincide", "PIN nie pasuje");
        overrideText("Transfer detail", "Детали", "Detalle", "Szczegóły");
        overrideText("Transfer receipt", "Квитанция", "Recibo", "Potwierdzenie");
        overrideText("Transfer request sent", "Перевод отправлен", "Transferencia enviada", "Transfer wysłany");
        overrideText("Amount", "Сумма", "Importe", "Kwota");
        overrideText("Account", "Счет", "Cuenta", "Konto");
        overrideText("Available balance", "Баланс", "Saldo", "Saldo");
        overrideText("Saved accounts", "Сохраненные", "Guardadas", "Zapisane");
        overrideText("No transfers yet", "Переводов нет", "Sin transferencias", "Brak transferów");
        overrideText("Confirm transfer", "Подтвердить", "Confirmar", "Potwierdź");
        overrideText("Check details carefully", "Проверьте данные", "Revisa detalles", "Sprawdź dane");
        // Spanish and Polish share the same wording, "Admin social". Separate columns may hold
        // equal strings.
        overrideText("Social Admin", "Соц. админ", "Admin social", "Admin social");
        overrideText("Admin", "Админ", "Admin", "Admin");
        overrideText("No admin access", "Нет доступа", "Sin acceso", "Brak dostępu");
        overrideText("Choose what to manage", "Выберите раздел", "Elige sección", "Wybierz dział");
        overrideText("Give Permission", "Дать доступ", "Dar permiso", "Daj dostęp");
        overrideText("Permitted", "Доступ", "Permitido", "Uprawn.");
        overrideText("No players found.", "Игроки не найдены.", "Sin jugadores.", "Brak graczy.");
        overrideText("Normal", "Норма", "Normal", "Normalny");
        overrideText("Weather", "Погода", "Clima", "Pogoda");
        overrideText("Health", "Здоровье", "Salud", "Zdrowie");
        overrideText("Calculator", "Калькулятор", "Calculadora", "Kalkulator");
        overrideText("Calc", "Кальк.", "Calc.", "Kalk.");
        overrideText("Music", "Музыка", "Música", "Muzyka");
        overrideText("Gallery", "Галерея", "Galería", "Galeria");
        overrideText("Photos", "Фото", "Fotos", "Zdjęcia");
        overrideText("Photo", "Фото", "Foto", "Zdjęcie");
        overrideText("Wallpaper", "Обои", "Fondo", "Tapeta");
        overrideText("Cases", "Чехлы", "Fundas", "Etui");
        overrideText("Library", "Библиотека", "Biblioteca", "Biblioteka");
        overrideText("Tasks", "Задачи", "Tareas", "Zadania");
        // "GPS" is registered with identical text in all languages, like the other names kept
        // untranslated.
        overrideText("GPS", "GPS", "GPS", "GPS");
        overrideText("Mine", "Магазин", "Tienda", "Sklep");
        overrideText("Jump", "Прыжок", "Salto", "Skok");
        // Both spellings, with and without the space, are registered. Only Russian translates the
        // name; Spanish and Polish keep each spelling exactly as given.
        overrideText("Color Tap", "Цвета", "Color Tap", "Color Tap");
        overrideText("ColorTap", "Цвета", "ColorTap", "ColorTap");
    }
}
