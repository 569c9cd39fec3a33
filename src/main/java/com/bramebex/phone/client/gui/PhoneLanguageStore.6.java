package com.bramebex.phone.client.gui;

/**
 * Holds the phone UI's translated texts, keyed by their exact English wording. The shown method is
 * private and static, so only code in this class can run it.
 */
public class PhoneLanguageStore {

    // Registers Russian, Spanish and Polish texts for the phone's English UI strings.
    private static void addCompleteTranslations() {
        // Each call takes the English key first, then the Russian, Spanish and Polish texts in
        // that order. Swapping two of the last three arguments shows one language's text in
        // another. From here through "wants to follow you" the keys are sorted by character code.
        // That puts a space before letters, and all uppercase keys before lowercase ones ("Yes"
        // comes before "add"). Keep that order when adding keys to this block, so an existing key
        // is easy to find.
        overrideText("+ Sell", "+ Продать", "+ Vender", "+ Sprzedaj");
        overrideText("+1d", "+1 д.", "+1 d", "+1 d");
        overrideText("+3d", "+3 д.", "+3 d", "+3 d");
        overrideText("1 notification", "1 уведомление", "1 notificación", "1 powiadomienie");
        // The "•" separators and their spacing are kept unchanged in every language. Only the
        // words between them are translated.
        overrideText("3 floors • Garage • Garden • Furnished", "3 этажа • Гараж • Сад • Мебель", "3 pisos • Garaje • Jardín • Amueblado", "3 piętra • Garaż • Ogród • Umeblowane");
        overrideText("A comment was liked.", "Комментарий получил лайк.", "Se dio me gusta a un comentario.", "Komentarz został polubiony.");
        overrideText("A new shot from Bramebex.", "Новый кадр из Bramebex.", "Una nueva foto de Bramebex.", "Nowe ujęcie z Bramebex.");
        overrideText("A post was liked.", "Пост получил лайк.", "Se dio me gusta a una publicación.", "Post został polubiony.");
        overrideText("A report was created. Can you send details?", "Заявка создана. Можете отправить детали?", "Se creó un reporte. ¿Puedes enviar detalles?", "Zgłoszenie utworzono. Możesz wysłać szczegóły?");
        overrideText("A taxi request was created for the hospital route.", "Создан запрос такси до больницы.", "Se creó una solicitud de taxi para la ruta al hospital.", "Utworzono prośbę o taksówkę do szpitala.");
        overrideText("Active", "Активно", "Activo", "Aktywne");
        // Keys ending in a space are registered with translations that also end in a space. Keep
        // that trailing space in every language so the gap after this text stays the same.
        overrideText("Ad no ", "Объявление № ", "Anuncio n.º ", "Nr ogłoszenia ");
        overrideText("Added to favorites", "Добавлено в избранное", "Añadido a favoritos", "Dodano do ulubionych");
        overrideText("Address", "Адрес", "Dirección", "Adres");
        overrideText("Alerts off", "Оповещения выключены", "Alertas desactivadas", "Alerty wyłączone");
        overrideText("Alerts on", "Оповещения включены", "Alertas activadas", "Alerty włączone");
        overrideText("Apps", "Приложения", "Apps", "Aplikacje");
        // Here all three texts are identical to the key. The string therefore reads the same in
        // every language, but it still has its own entry.
        overrideText("Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro");
        overrideText("Bank", "Банк", "Banco", "Bank");
        overrideText("Bank access", "Доступ к банку", "Acceso al banco", "Dostęp do banku");
        overrideText("Bank unavailable", "Банк недоступен", "Banco no disponible", "Bank niedostępny");
        // In some languages the translation adds punctuation the key lacks ("Best " becomes
        // "Лучший: "). Only the trailing space is kept from the key.
        overrideText("Best ", "Лучший: ", "Mejor: ", "Najlepszy: ");
        overrideText("Bio", "Био", "Biografía", "Bio");
        overrideText("Biome", "Биом", "Bioma", "Biom");
        overrideText("Blocked", "Заблокировано", "Bloqueado", "Zablokowano");
        overrideText("Blue", "Синий", "Azul", "Niebieski");
        overrideText("Built-in photo", "Встроенное фото", "Foto integrada", "Wbudowane zdjęcie");
        overrideText("Camera / screenshots / message photos", "Камера / скриншоты / фото сообщений", "Cámara / capturas / fotos de mensajes", "Kamera / zrzuty ekranu / zdjęcia z wiadomości");
        overrideText("Cars", "Автомобили", "Coches", "Samochody");
        overrideText("Case selected", "Чехол выбран", "Funda seleccionada", "Etui wybrane");
        overrideText("Category", "Категория", "Categoría", "Kategoria");
        overrideText("Cheap", "Дешево", "Barato", "Tanie");
        overrideText("Check details carefully", "Внимательно проверьте детали", "Revisa los detalles con cuidado", "Sprawdź szczegóły uważnie");
        overrideText("City Hall is located in the city center.", "Мэрия находится в центре города.", "El ayuntamiento está en el centro de la ciudad.", "Ratusz znajduje się w centrum miasta.");
        overrideText("Classic", "Классика", "Clásico", "Klasyczny");
        overrideText("Close", "Закрыть", "Cerrar", "Zamknij");
        // "Color Tap" and "ColorTap" differ only by a space, so each is a separate key with its
        // own identical texts.
        overrideText("Color Tap", "Color Tap", "Color Tap", "Color Tap");
        overrideText("ColorTap", "ColorTap", "ColorTap", "ColorTap");
        overrideText("Connection failed", "Соединение не удалось", "Error de conexión", "Połączenie nieudane");
        overrideText("Create your first post", "Создайте первый пост", "Crea tu primera publicación", "Utwórz pierwszy post");
        overrideText("Decline", "Отклонить", "Rechazar", "Odrzuć");
        overrideText("Details", "Детали", "Detalles", "Szczegóły");
        // "Distance" and "Distance " are two keys that differ only by the trailing space. Both
        // entries are needed, and each spelling gets its own translation.
        overrideText("Distance", "Расстояние", "Distancia", "Odległość");
        overrideText("Distance ", "Расстояние ", "Distancia ", "Odległość ");
        overrideText("Do Not Disturb", "Не беспокоить", "No molestar", "Nie przeszkadzać");
        overrideText("Do Not Disturb off", "Не беспокоить выключено", "No molestar desactivado", "Nie przeszkadzać wyłączone");
        overrideText("Do Not Disturb on", "Не беспокоить включено", "No molestar activado", "Nie przeszkadzać włączone");
        overrideText("Done: ", "Готово: ", "Hecho: ", "Gotowe: ");
        overrideText("Edit story", "Редактировать историю", "Editar historia", "Edytuj relację");
        overrideText("End of form", "Конец формы", "Fin del formulario", "Koniec formularza");
        overrideText("End of listing", "Конец объявления", "Fin del anuncio", "Koniec ogłoszenia");
        overrideText("Explore", "Обзор", "Explorar", "Odkrywaj");
        overrideText("Explore the city with your apps.", "Исследуйте город с помощью приложений.", "Explora la ciudad con tus apps.", "Odkrywaj miasto swoimi aplikacjami.");
        overrideText("Fav", "Избр.", "Fav.", "Ulub.");
        overrideText("Favorite", "Избранное", "Favorito", "Ulubione");
        overrideText("Follow Back", "Подписаться в ответ", "Seguir también", "Obserwuj również");
        overrideText("Following", "Подписки", "Siguiendo", "Obserwowani");
        overrideText("Form cleared", "Форма очищена", "Formulario borrado", "Formularz wyczyszczony");
        overrideText("Gallery app photo", "Фото из Галереи", "Foto de Galería", "Zdjęcie z galerii");
        overrideText("Gram", "Gram", "Gram", "Gram");
        overrideText("Green", "Зеленый", "Verde", "Zielony");
        overrideText("Hello, Bramebex City Hall. How can we help?", "Здравствуйте, мэрия Bramebex. Чем можем помочь?", "Hola, ayuntamiento de Bramebex. ¿Cómo podemos ayudar?", "Witaj, Ratusz Bramebex. Jak możemy pomóc?");
        overrideText("Hello, how can we help?", "Здравствуйте, чем можем помочь?", "Hola, ¿cómo podemos ayudar?", "Witaj, jak możemy pomóc?");
        overrideText("Here", "Здесь", "Aquí", "Tutaj");
        overrideText("Hi, I am messaging about your listing: ", "Здравствуйте, я пишу по вашему объявлению: ", "Hola, escribo por tu anuncio: ", "Cześć, piszę w sprawie twojego ogłoszenia: ");
        overrideText("Houses", "Дома", "Casas", "Domy");
        overrideText("If this is an emergency, come to the hospital entrance or share your location.", "Если это экстренно, подойдите к входу в больницу или отправьте геолокацию.", "Si es una emergencia, ve a la entrada del hospital o comparte tu ubicación.", "Jeśli to nagły przypadek, przyjdź do wejścia szpitala albo udostępnij lokalizację.");
        overrideText("If urgent, come to the hospital entrance or share location.", "Если срочно, подойдите к входу в больницу или отправьте геолокацию.", "Si es urgente, ve a la entrada del hospital o comparte ubicación.", "Jeśli pilne, przyjdź do wejścia szpitala albo udostępnij lokalizację.");
        overrideText("Inbox", "Входящие", "Bandeja de entrada", "Skrzynka odbiorcza");
        // Only the Russian text changes this place name. The Spanish and Polish texts repeat the
        // key.
        overrideText("Izmir / Bornova", "Измир / Борнова", "Izmir / Bornova", "Izmir / Bornova");
        overrideText("LOGIN", "ВХОД", "ENTRAR", "LOGOWANIE");
        overrideText("Language: ", "Язык: ", "Idioma: ", "Język: ");
        overrideText("Liked a comment.", "Поставил лайк комментарию.", "Le gustó un comentario.", "Polubił komentarz.");
        overrideText("Liked a post.", "Поставил лайк посту.", "Le gustó una publicación.", "Polubił post.");
        overrideText("Likes", "Лайки", "Me gusta", "Polubienia");
        overrideText("Likes: ", "Лайки: ", "Me gusta: ", "Polubienia: ");
        overrideText("Listing contains blocked words.", "Объявление содержит запрещенные слова.", "El anuncio contiene palabras bloqueadas.", "Ogłoszenie zawiera zablokowane słowa.");
        overrideText("Listing detail", "Детали объявления", "Detalle del anuncio", "Szczegóły ogłoszenia");
        // The number 8 appears in the key and in each translation. Changing it means editing all
        // four strings together, because the edited English string is a different key.
        overrideText("Listing limit reached (8).", "Достигнут лимит объявлений (8).", "Límite de anuncios alcanzado (8).", "Osiągnięto limit ogłoszeń (8).");
        overrideText("Listing not found.", "Объявление не найдено.", "Anuncio no encontrado.", "Nie znaleziono ogłoszenia.");
        overrideText("Listing published.", "Объявление опубликовано.", "Anuncio publicado.", "Ogłoszenie opublikowane.");
        overrideText("Listing removed.", "Объявление удалено.", "Anuncio eliminado.", "Ogłoszenie usunięte.");
        overrideText("Listing title is required.", "Нужен заголовок объявления.", "El título del anuncio es obligatorio.", "Tytuł ogłoszenia jest wymagany.");
        overrideText("Listing unavailable.", "Объявление недоступно.", "Anuncio no disponible.", "Ogłoszenie niedostępne.");
        overrideText("Listing updated.", "Объявление обновлено.", "Anuncio actualizado.", "Ogłoszenie zaktualizowane.");
        overrideText("Location received.", "Геолокация получена.", "Ubicación recibida.", "Lokalizacja odebrana.");
        overrideText("Location received. Emergency team was prepared.", "Геолокация получена. Экстренная бригада подготовлена.", "Ubicación recibida. Equipo de emergencia preparado.", "Lokalizacja odebrana. Przygotowano zespół ratunkowy.");
        overrideText("Location received. Searching for the nearest taxi.", "Геолокация получена. Ищем ближайшее такси.", "Ubicación recibida. Buscando el taxi más cercano.", "Lokalizacja odebrana. Szukanie najbliższej taksówki.");
        overrideText("Location received. The nearest unit was notified.", "Геолокация получена. Ближайший наряд уведомлен.", "Ubicación recibida. La unidad más cercana fue avisada.", "Lokalizacja odebrana. Najbliższa jednostka została powiadomiona.");
        overrideText("Location shared", "Геолокация отправлена", "Ubicación compartida", "Lokalizacja udostępniona");
        overrideText("Location was saved to the City Hall system.", "Геолокация сохранена в системе мэрии.", "La ubicación se guardó en el sistema del ayuntamiento.", "Lokalizacja została zapisana w systemie Ratusza.");
        // The literal "X " stays at the end of every translation. Only the label before it
        // changes, and the trailing space is kept for the same reason as in other space-ending
        // keys.
        overrideText("Location: X ", "Координаты: X ", "Ubicación: X ", "Lokalizacja: X ");
        overrideText("Lock screen", "Экран блокировки", "Pantalla de bloqueo", "Ekran blokady");
        overrideText("Log in", "Войти", "Entrar", "Zaloguj");
        overrideText("Logged in", "Вход выполнен", "Sesión iniciada", "Zalogowano");
        // Names such as "Mattu", "Gram", "Mtp" and "Simple Voice Chat" are registered with their
        // text unchanged in all languages. When a name appears inside a longer string, it is kept
        // as written there too, as in "DM MattuGram".
        overrideText("Mattu", "Mattu", "Mattu", "Mattu");
        overrideText("Mattu Bank", "Mattu Банк", "Mattu Bank", "Mattu Bank");
        overrideText("MattuGram DM", "DM MattuGram", "DM de MattuGram", "DM MattuGram");
        overrideText("MattuGram profile", "Профиль MattuGram", "Perfil de MattuGram", "Profil MattuGram");
        overrideText("MattuGram rules.", "Правила MattuGram.", "Reglas de MattuGram.", "Zasady MattuGram.");
        overrideText("Bramebex / Hills", "Bramebex / Холмы", "Bramebex / Colinas", "Bramebex / Wzgórza");
        overrideText("Bramebex Camera", "Камера Bramebex", "Cámara de Bramebex", "Kamera Bramebex");
        overrideText("Bramebex Hospital. Briefly describe your condition.", "Больница Bramebex. Кратко опишите состояние.", "Hospital Bramebex. Describe brevemente tu estado.", "Szpital Bramebex. Krótko opisz swój stan.");
        overrideText("Bramebex Hospital. Write your health request.", "Больница Bramebex. Напишите медицинский запрос.", "Hospital Bramebex. Escribe tu solicitud médica.", "Szpital Bramebex. Napisz swoją prośbę zdrowotną.");
        overrideText("Bramebex Map", "Карта Bramebex", "Mapa de Bramebex", "Mapa Bramebex");
        overrideText("Bramebex Message", "Сообщение Bramebex", "Mensaje de Bramebex", "Wiadomość Bramebex");
        overrideText("Bramebex Phone Home", "Главный экран телефона Bramebex", "Inicio del teléfono Bramebex", "Ekran główny telefonu Bramebex");
        overrideText("Bramebex Police. Share your location if this is urgent.", "Полиция Bramebex. Если срочно, отправьте геолокацию.", "Policía de Bramebex. Comparte tu ubicación si es urgente.", "Policja Bramebex. Udostępnij lokalizację, jeśli to pilne.");
        overrideText("Bramebex Police. Write your situation.", "Полиция Bramebex. Опишите ситуацию.", "Policía de Bramebex. Describe la situación.", "Policja Bramebex. Opisz sytuację.");
        overrideText("Bramebex Settings", "Настройки Bramebex", "Ajustes de Bramebex", "Ustawienia Bramebex");
        overrideText("Bramebex Taxi. Send where you want to go.", "Такси Bramebex. Отправьте, куда хотите ехать.", "Taxi Bramebex. Envía a dónde quieres ir.", "Taksówka Bramebex. Wyślij dokąd chcesz jechać.");
        overrideText("Bramebex Taxi. Where do you want to go?", "Такси Bramebex. Куда хотите ехать?", "Taxi Bramebex. ¿A dónde quieres ir?", "Taksówka Bramebex. Dokąd chcesz jechać?");
        overrideText("Bramebex citizen", "Житель Bramebex", "Ciudadano de Bramebex", "Mieszkaniec Bramebex");
        overrideText("Bramebex multiplayer profile", "Мультиплеерный профиль Bramebex", "Perfil multijugador de Bramebex", "Profil multiplayer Bramebex");
        overrideText("Bramebex player profile", "Профиль игрока Bramebex", "Perfil de jugador de Bramebex", "Profil gracza Bramebex");
        overrideText("Bramebex trends", "Тренды Bramebex", "Tendencias de Bramebex", "Trendy Bramebex");
        overrideText("Media", "Медиа", "Medios", "Media");
        overrideText("Message Camera", "Камера сообщения", "Cámara de mensaje", "Kamera wiadomości");
        overrideText("Message Info", "Информация сообщения", "Info del mensaje", "Informacje wiadomości");
        overrideText("Message Location", "Геолокация сообщения", "Ubicación del mensaje", "Lokalizacja wiadomości");
        // Short keys like "Mic", "Fav" and "Vid" get short or abbreviated translations where the
        // language allows. Some languages still produce a longer word, as with "Видео".
        overrideText("Mic", "Микр.", "Mic.", "Mik.");
        overrideText("Mode", "Режим", "Modo", "Tryb");
        overrideText("Move", "Двигаться", "Mover", "Rusz");
        overrideText("Mtp", "Mtp", "Mtp", "Mtp");
        overrideText("Muted ", "Заглушено ", "Silenciado ", "Wyciszono ");
        overrideText("NPC Chat", "Чат NPC", "Chat de NPC", "Czat NPC");
        overrideText("New listing", "Новое объявление", "Nuevo anuncio", "Nowe ogłoszenie");
        overrideText("New story", "Новая история", "Nueva historia", "Nowa relacja");
        // "No" is its own key, separate from the longer keys that start with "No ", so changing it
        // does not affect those entries.
        overrideText("No", "Нет", "No", "Nie");
        overrideText("No address", "Нет адреса", "Sin dirección", "Brak adresu");
        overrideText("No followers yet", "Пока нет подписчиков", "Aún no hay seguidores", "Brak obserwujących");
        overrideText("No following yet", "Пока нет подписок", "Aún no sigues a nadie", "Nikogo jeszcze nie obserwujesz");
        overrideText("No photos found", "Фото не найдены", "No se encontraron fotos", "Nie znaleziono zdjęć");
        overrideText("No requests", "Нет запросов", "Sin solicitudes", "Brak próśb");
        overrideText("No taxi available", "Нет доступного такси", "No hay taxi disponible", "Brak dostępnej taksówki");
        overrideText("Now Playing", "Сейчас играет", "Reproduciendo ahora", "Teraz odtwarzane");
        overrideText("Online", "Онлайн", "En línea", "Online");
        overrideText("Open", "Открыть", "Abrir", "Otwórz");
        overrideText("Open: ", "Открыть: ", "Abrir: ", "Otwórz: ");
        overrideText("Other listing", "Другое объявление", "Otro anuncio", "Inne ogłoszenie");
        overrideText("Others", "Другое", "Otros", "Inne");
        overrideText("Owner", "Владелец", "Propietario", "Właściciel");
        overrideText("Owner/Realtor", "Владелец/риелтор", "Propietario/agente", "Właściciel/Pośrednik");
        overrideText("Patrol active", "Патруль активен", "Patrulla activa", "Patrol aktywny");
        overrideText("Photo changed", "Фото изменено", "Foto cambiada", "Zdjęcie zmienione");
        overrideText("Photo sent.", "Фото отправлено.", "Foto enviada.", "Zdjęcie wysłane.");
        overrideText("Photo unavailable", "Фото недоступно", "Foto no disponible", "Zdjęcie niedostępne");
        overrideText("Pinned ", "Закреплено ", "Fijado ", "Przypięto ");
        // This key ends in a space, and "s before posting again." begins with a bare "s". Both
        // pieces keep that spacing and the leading letter in each language, so any text placed
        // between them keeps its gaps.
        overrideText("Please wait ", "Подождите ", "Espera ", "Poczekaj ");
        overrideText("Police is online. Describe the scene.", "Полиция онлайн. Опишите ситуацию.", "La policía está en línea. Describe la escena.", "Policja jest online. Opisz sytuację.");
        overrideText("Post", "Пост", "Publicación", "Post");
        overrideText("Post liked", "Пост получил лайк", "Publicación marcada con me gusta", "Post polubiony");
        overrideText("Posted a new tweet.", "Опубликовал новый твит.", "Publicó un nuevo tweet.", "Opublikował nowy tweet.");
        overrideText("Posts", "Посты", "Publicaciones", "Posty");
        overrideText("Posts • Stories • DMs", "Посты • Истории • DM", "Publicaciones • Historias • DMs", "Posty • Relacje • DM");
        // The key letter X stays X in every language. Only the words around it are translated, and
        // the same holds for "X: enlarge" and "X: shrink".
        overrideText("Press X to go back", "Нажмите X, чтобы вернуться", "Pulsa X para volver", "Naciśnij X, aby wrócić");
        overrideText("Press login to enter your bank account", "Нажмите вход, чтобы открыть банковский счет", "Pulsa entrar para acceder a tu cuenta bancaria", "Naciśnij logowanie, aby wejść na konto bankowe");
        overrideText("Preview failed", "Предпросмотр не удался", "Error de vista previa", "Podgląd nie działa");
        overrideText("Private account requests appear here.", "Запросы закрытого аккаунта появятся здесь.", "Las solicitudes de cuenta privada aparecerán aquí.", "Prośby konta prywatnego pojawią się tutaj.");
        overrideText("Profile", "Профиль", "Perfil", "Profil");
        overrideText("Profile photo changed", "Фото профиля изменено", "Foto de perfil cambiada", "Zdjęcie profilowe zmienione");
        overrideText("Purchase complete.", "Покупка завершена.", "Compra completada.", "Zakup zakończony.");
        overrideText("Purchase request sent", "Запрос на покупку отправлен", "Solicitud de compra enviada", "Wysłano prośbę o zakup");
        overrideText("Purple", "Фиолетовый", "Morado", "Fioletowy");
        overrideText("Real estate listing", "Объявление недвижимости", "Anuncio inmobiliario", "Ogłoszenie nieruchomości");
        overrideText("Real players will appear here.", "Реальные игроки появятся здесь.", "Los jugadores reales aparecerán aquí.", "Prawdziwi gracze pojawią się tutaj.");
        overrideText("Refresh and receipts", "Обновление и квитанции", "Actualizar y recibos", "Odśwież i paragony");
        overrideText("Removed from favorites", "Удалено из избранного", "Quitado de favoritos", "Usunięto z ulubionych");
        overrideText("Searching for the nearest taxi. Can you send your location?", "Ищем ближайшее такси. Можете отправить геолокацию?", "Buscando el taxi más cercano. ¿Puedes enviar tu ubicación?", "Szukam najbliższej taksówki. Możesz wysłać lokalizację?");
        overrideText("Searching for the nearest taxi. Share your location.", "Ищем ближайшее такси. Отправьте геолокацию.", "Buscando el taxi más cercano. Comparte tu ubicación.", "Szukam najbliższej taksówki. Udostępnij lokalizację.");
        overrideText("Selfie", "Селфи", "Selfie", "Selfie");
        overrideText("Seller", "Продавец", "Vendedor", "Sprzedawca");
        overrideText("Seller info", "Информация продавца", "Info del vendedor", "Informacje sprzedawcy");
        overrideText("Sent a photo.", "Отправил фото.", "Envió una foto.", "Wysłał zdjęcie.");
        overrideText("Settings and actions", "Настройки и действия", "Ajustes y acciones", "Ustawienia i akcje");
        overrideText("Share", "Поделиться", "Compartir", "Udostępnij");
        overrideText("Share a post first", "Сначала поделитесь постом", "Comparte una publicación primero", "Najpierw udostępnij post");
        overrideText("Shared a location.", "Поделился геолокацией.", "Compartió una ubicación.", "Udostępnił lokalizację.");
        overrideText("Shared a new photo.", "Поделился новым фото.", "Compartió una foto nueva.", "Udostępnił nowe zdjęcie.");
        overrideText("Shared a new post.", "Поделился новым постом.", "Compartió una publicación nueva.", "Udostępnił nowy post.");
        overrideText("Sharing fresh moments from Bramebex.", "Делюсь свежими моментами из Bramebex.", "Compartiendo momentos nuevos de Bramebex.", "Udostępniam świeże chwile z Bramebex.");
        overrideText("Simple Voice Chat", "Simple Voice Chat", "Simple Voice Chat", "Simple Voice Chat");
        overrideText("Social", "Соцсети", "Social", "Społecznościowe");
        overrideText("Specs", "Характеристики", "Especificaciones", "Specyfikacja");
        overrideText("Specs: year/km/room", "Характеристики: год/км/комната", "Especificaciones: año/km/habitación", "Specyfikacja: rok/km/pokój");
        overrideText("Status", "Статус", "Estado", "Status");
        overrideText("Story", "История", "Historia", "Relacja");
        overrideText("Story Camera", "Камера истории", "Cámara de historia", "Kamera relacji");
        overrideText("System", "Система", "Sistema", "System");
        // Only the Russian text differs from the key here. The Spanish and Polish entries repeat
        // "T: " exactly.
        overrideText("T: ", "З: ", "T: ", "T: ");
        overrideText("Take a camera photo or screenshot first.", "Сначала сделайте фото камерой или скриншот.", "Primero toma una foto o captura.", "Najpierw zrób zdjęcie kamerą lub zrzut ekranu.");
        overrideText("Target ", "Цель ", "Objetivo ", "Cel ");
        overrideText("Taxi in service", "Такси на службе", "Taxi en servicio", "Taksówka w usłudze");
        overrideText("Taxi request for the hospital route was created.", "Запрос такси до больницы создан.", "Se creó una solicitud de taxi para la ruta al hospital.", "Utworzono prośbę o taksówkę do szpitala.");
        overrideText("The appointment system is busy right now. Try again later.", "Система записи сейчас занята. Попробуйте позже.", "El sistema de citas está ocupado. Inténtalo más tarde.", "System wizyt jest teraz zajęty. Spróbuj później.");
        overrideText("The appointment system is busy. Try later.", "Система записи занята. Попробуйте позже.", "El sistema de citas está ocupado. Intenta más tarde.", "System wizyt jest zajęty. Spróbuj później.");
        overrideText("The health unit received your message.", "Медицинская служба получила сообщение.", "La unidad de salud recibió tu mensaje.", "Jednostka zdrowia odebrała twoją wiadomość.");
        overrideText("The police station received your message.", "Полицейский участок получил сообщение.", "La comisaría recibió tu mensaje.", "Posterunek policji odebrał twoją wiadomość.");
        overrideText("Transport", "Транспорт", "Transporte", "Transport");
        overrideText("Trend", "Тренд", "Tendencia", "Trend");
        overrideText("Trending Topics", "Популярные темы", "Temas en tendencia", "Popularne tematy");
        overrideText("Trending topics and hashtags", "Популярные темы и хэштеги", "Temas y hashtags en tendencia", "Popularne tematy i hashtagi");
        overrideText("Turn alerts off", "Выключить оповещения", "Desactivar alertas", "Wyłącz alerty");
        overrideText("Turn alerts on", "Включить оповещения", "Activar alertas", "Włącz alerty");
        overrideText("Tweet", "Твит", "Tweet", "Tweet");
        overrideText("Tweet posted", "Твит опубликован", "Tweet publicado", "Tweet opublikowany");
        // This key and the next one differ in wording, so they are separate entries. Their Russian
        // and Spanish texts happen to be identical, while the Polish texts differ.
        overrideText("Units were notified. Wait in a safe place.", "Службы уведомлены. Ждите в безопасном месте.", "Las unidades fueron avisadas. Espera en un lugar seguro.", "Jednostki powiadomione. Poczekaj w bezpiecznym miejscu.");
        overrideText("Units were notified. Wait somewhere safe.", "Службы уведомлены. Ждите в безопасном месте.", "Las unidades fueron avisadas. Espera en un lugar seguro.", "Jednostki powiadomione. Poczekaj gdzieś bezpiecznie.");
        overrideText("Unnamed listing", "Объявление без названия", "Anuncio sin nombre", "Ogłoszenie bez nazwy");
        overrideText("Update request sent", "Запрос на обновление отправлен", "Solicitud de actualización enviada", "Wysłano prośbę o aktualizację");
        overrideText("Use", "Использовать", "Usar", "Użyj");
        overrideText("Uses your Camera / Screenshots photos", "Использует фото из камеры / скриншотов", "Usa fotos de Cámara / capturas", "Używa zdjęć z kamery / zrzutów ekranu");
        overrideText("Vid", "Видео", "Vid.", "Wid.");
        overrideText("Video", "Видео", "Vídeo", "Wideo");
        overrideText("Video Call", "Видеозвонок", "Videollamada", "Wideorozmowa");
        overrideText("View profile", "Открыть профиль", "Ver perfil", "Zobacz profil");
        overrideText("Views", "Просмотры", "Vistas", "Wyświetlenia");
        // "Views", "Views " and "Views: " are three distinct keys. Each translation keeps the same
        // ending as its key (nothing, a space, or a colon and space).
        overrideText("Views ", "Просмотры ", "Vistas ", "Wyświetlenia ");
        overrideText("Views: ", "Просмотры: ", "Vistas: ", "Wyświetlenia: ");
        overrideText("Visit City Hall for citizen registration.", "Посетите мэрию для регистрации гражданина.", "Visita el ayuntamiento para registro ciudadano.", "Odwiedź Ratusz, aby zarejestrować mieszkańca.");
        overrideText("Welcome to Bramebex City Hall.", "Добро пожаловать в мэрию Bramebex.", "Bienvenido al ayuntamiento de Bramebex.", "Witamy w Ratuszu Bramebex.");
        overrideText("Welcome to Bramebex!", "Добро пожаловать в Bramebex!", "¡Bienvenido a Bramebex!", "Witamy w Bramebex!");
        overrideText("What's happening?", "Что происходит?", "¿Qué está pasando?", "Co się dzieje?");
        overrideText("Which city service do you need?", "Какая городская служба нужна?", "¿Qué servicio municipal necesitas?", "Jakiej usługi miejskiej potrzebujesz?");
        overrideText("Write listing title", "Введите заголовок объявления", "Escribe el título del anuncio", "Wpisz tytuł ogłoszenia");
        overrideText("Write tweet", "Написать твит", "Escribir tweet", "Napisz tweet");
        overrideText("X: enlarge", "X: увеличить", "X: ampliar", "X: powiększ");
        overrideText("X: shrink", "X: уменьшить", "X: reducir", "X: zmniejsz");
        overrideText("Yes", "Да", "Sí", "Tak");
        overrideText("You can only edit your own listing.", "Можно редактировать только свои объявления.", "Solo puedes editar tus propios anuncios.", "Możesz edytować tylko własne ogłoszenie.");
        overrideText("You can only remove your own listing.", "Можно удалять только свои объявления.", "Solo puedes eliminar tus propios anuncios.", "Możesz usunąć tylko własne ogłoszenie.");
        overrideText("You cannot buy your own listing.", "Нельзя купить свое объявление.", "No puedes comprar tu propio anuncio.", "Nie możesz kupić własnego ogłoszenia.");
        overrideText("You need to visit City Hall for citizen registration.", "Нужно посетить мэрию для регистрации гражданина.", "Debes visitar el ayuntamiento para el registro ciudadano.", "Musisz odwiedzić Ratusz w celu rejestracji mieszkańca.");
        overrideText("Your message was received.", "Ваше сообщение получено.", "Tu mensaje fue recibido.", "Twoja wiadomość została odebrana.");
        overrideText("Your message was saved to the Bramebex system.", "Ваше сообщение сохранено в системе Bramebex.", "Tu mensaje se guardó en el sistema Bramebex.", "Twoja wiadomość została zapisana w systemie Bramebex.");
        overrideText("Your message was sent to health services.", "Ваше сообщение отправлено медицинским службам.", "Tu mensaje fue enviado a servicios de salud.", "Twoja wiadomość została wysłana do służby zdrowia.");
        overrideText("Your post was shared.", "Ваш пост опубликован.", "Tu publicación fue compartida.", "Twój post został udostępniony.");
        overrideText("Your report was recorded.", "Ваш отчет записан.", "Tu reporte fue registrado.", "Twoje zgłoszenie zostało zapisane.");
        overrideText("Your request was received by City Hall.", "Ваш запрос получен мэрией.", "Tu solicitud fue recibida por el ayuntamiento.", "Twoja prośba została odebrana przez Ratusz.");
        overrideText("Your taxi request was received.", "Ваш запрос такси получен.", "Tu solicitud de taxi fue recibida.", "Twoja prośba o taksówkę została odebrana.");
        // Lowercase keys start here because the sorted block orders by character code, which
        // places every uppercase key first.
        overrideText("add", "добавить", "añadir", "dodaj");
        overrideText("audio", "аудио", "audio", "audio");
        overrideText("foods", "еда", "comida", "jedzenie");
        overrideText("for your phone", "для вашего телефона", "para tu teléfono", "na twój telefon");
        overrideText("keys", "клавиши", "teclas", "klawisze");
        overrideText("left", "осталось", "restante", "pozostało");
        overrideText("likes", "лайки", "me gusta", "polubienia");
        overrideText("listing", "объявление", "anuncio", "ogłoszenie");
        overrideText("mattuilan.com", "mattuilan.com", "mattuilan.com", "mattuilan.com");
        // "min" and "min " are separate keys for the same reason as "Distance" and "Distance ".
        // The trailing space is kept in every translation.
        overrideText("min", "мин", "min", "min");
        overrideText("min ", "мин ", "min ", "min ");
        overrideText("mute", "выкл. звук", "silenciar", "wycisz");
        overrideText("new post", "новый пост", "nueva publicación", "nowy post");
        overrideText("notifications", "уведомления", "notificaciones", "powiadomienia");
        overrideText("official message", "официальное сообщение", "mensaje oficial", "oficjalna wiadomość");
        overrideText("phone message", "сообщение телефона", "mensaje del teléfono", "wiadomość telefonu");
        // The key starts with a lowercase "s" and no space before it. Each translation keeps its
        // own leading letter attached in the same way, "с" in Russian and "s" in Spanish and
        // Polish.
        overrideText("s before posting again.", "с перед следующей публикацией.", "s antes de publicar de nuevo.", "s przed ponowną publikacją.");
        overrideText("steps", "шаги", "pasos", "kroki");
        overrideText("to start", "чтобы начать", "para empezar", "aby zacząć");
        overrideText("today", "сегодня", "hoy", "dzisiaj");
        overrideText("unread", "непрочитано", "sin leer", "nieprzeczytane");
        overrideText("video", "видео", "vídeo", "wideo");
        overrideText("wants to follow you", "хочет подписаться на вас", "quiere seguirte", "chce cię obserwować");
        // From here on, entries are appended in groups outside the sorted order. Search the whole
        // method for a key before adding it here.
        overrideText("New PIN", "Новый PIN", "PIN nuevo", "Nowy PIN");
        overrideText("Confirm PIN", "Подтвердите PIN", "Confirmar PIN", "Potwierdź PIN");
        overrideText("Bank lock", "Блокировка банка", "Bloqueo del banco", "Blokada banku");
        overrideText("Set a new PIN directly", "Установите новый PIN напрямую", "Establece un PIN nuevo directamente", "Ustaw nowy PIN bezpośrednio");
        overrideText("PIN is active", "PIN активен", "PIN activo", "PIN jest aktywny");
        overrideText("No old PIN needed", "Старый PIN не нужен", "No se necesita PIN anterior", "Stary PIN nie jest potrzebny");
        overrideText("Reset", "Сброс", "Restablecer", "Resetuj");
        overrideText("Change", "Изменить", "Cambiar", "Zmień");
        overrideText("Set PIN", "Установить PIN", "Establecer PIN", "Ustaw PIN");
        overrideText("Player", "Игрок", "Jugador", "Gracz");
        overrideText("Amount", "Сумма", "Cantidad", "Kwota");
        overrideText("Note", "Заметка", "Nota", "Notatka");
        // All-caps keys get all-caps translations, so the emphasis is the same in every language.
        overrideText("READ ME", "ПРОЧТИ", "LÉEME", "PRZECZYTAJ");
        overrideText("System info", "Системная информация", "Información del sistema", "Informacje systemowe");
        overrideText("SOON", "СКОРО", "PRONTO", "WKRÓTCE");
        overrideText("Poll question", "Вопрос опроса", "Pregunta de encuesta", "Pytanie ankiety");
        overrideText("Option A", "Вариант A", "Opción A", "Opcja A");
        overrideText("Option B", "Вариант B", "Opción B", "Opcja B");
        overrideText("Shuffle on", "Перемешивание включено", "Aleatorio activado", "Losowo włączone");
        overrideText("Shuffle off", "Перемешивание выключено", "Aleatorio desactivado", "Losowo wyłączone");
        overrideText("Repeat on", "Повтор включен", "Repetir activado", "Powtarzanie włączone");
        overrideText("Repeat off", "Повтор выключен", "Repetir desactivado", "Powtarzanie wyłączone");
        overrideText("songs", "песен", "canciones", "utworów");
        // The "3" in this key is a digit in every translation, combined with each language's own
        // form of "day".
        overrideText("3-Day Forecast", "Прогноз на 3 дня", "Pronóstico de 3 días", "Prognoza 3-dniowa");
        overrideText("Next Day", "Следующий день", "Día siguiente", "Następny dzień");
        overrideText("World Time", "Мировое время", "Hora mundial", "Czas świata");
        overrideText("Rain", "Дождь", "Lluvia", "Deszcz");
        overrideText("Clear", "Ясно", "Despejado", "Pogodnie");
        overrideText("Sun", "Солнце", "Sol", "Słońce");
        overrideText("Wet", "Мокро", "Húmedo", "Mokro");
        overrideText("Storm", "Шторм", "Tormenta", "Burza");
        overrideText("MattuGram READ ME", "MattuGram: ПРОЧТИ", "MattuGram LÉEME", "MattuGram PRZECZYTAJ");
        // Counts such as "2", "3", "~40" and "~60" are embedded in these keys and translations.
        // Changing a number means updating the key and all three texts together, as with the
        // listing limit.
        overrideText("Story: 2 MC days", "История: 2 MC дня", "Historia: 2 días MC", "Relacja: 2 dni MC");
        overrideText("~40 minutes", "~40 минут", "~40 minutos", "~40 minut");
        overrideText("Home: 3 MC days", "Главная: 3 MC дня", "Inicio: 3 días MC", "Strona główna: 3 dni MC");
        overrideText("~60 min, then hidden", "~60 мин, затем скрывается", "~60 min, luego se oculta", "~60 min, potem ukryte");
        overrideText("Profile posts stay", "Посты профиля остаются", "Las publicaciones del perfil se quedan", "Posty profilowe zostają");
        overrideText("Posts stay on profiles", "Посты остаются в профилях", "Las publicaciones quedan en los perfiles", "Posty zostają na profilach");
        // The prefixes "PL" and "AD" stay unchanged in every language. Only the words after "="
        // are translated.
        overrideText("PL = Player", "PL = Игрок", "PL = Jugador", "PL = Gracz");
        overrideText("Normal player badge", "Значок обычного игрока", "Insignia de jugador normal", "Odznaka zwykłego gracza");
        // Here even the words after "=" stay as "Admin/OP" in Spanish and Polish. Only the Russian
        // text changes "Admin".
        overrideText("AD = Admin/OP", "AD = Админ/OP", "AD = Admin/OP", "AD = Admin/OP");
        overrideText("Admin or OP badge", "Значок админа или OP", "Insignia de admin u OP", "Odznaka admina lub OP");
        // The digit 3 stays in each translation, with the word order and plural form adjusted per
        // language.
        overrideText("3 apps available", "Доступно 3 приложения", "3 apps disponibles", "3 aplikacje dostępne");
        // The word "Mine" is kept and only "Store" is translated. Its position changes with each
        // language's word order.
        overrideText("Mine Store", "Mine Маркет", "Tienda Mine", "Sklep Mine");
        overrideText("songs", "песен", "canciones", "utworów");
    }
}
