package com.bramebex.phone.client.gui;

/**
 * Holds the phone GUI's table of translated strings. Each row is keyed by its English text and
 * then gives Russian, Spanish and Polish text, in that order, as the strings themselves show.
 */
public class PhoneLanguageStore {

    /**
     * Registers every row through addGenerated. Each call passes exactly four strings: key,
     * Russian, Spanish, Polish. The order is fixed, so swapping two columns puts one language's
     * text under another. Where a column repeats the English key word for word, that English text
     * is what the column holds. Rows run mostly in ascending code-point order of the key: leading
     * space and symbols first, then digits, then capitals, then lowercase. A few rows sit out of
     * place, so scan the whole method before adding a key that might already exist.
     */
    private static void addGeneratedTranslations() {
        addGenerated("My posts", "Мои посты", "Mis publicaciones", "Moje posty");
        addGenerated("Selfie", "Селфи", "Selfie", "Selfie");
        // The leading space belongs to the key and is repeated in every column. Text joined after
        // a name or number then keeps its gap in every language, and a key without the space is a
        // different key.
        addGenerated(" Location", " Location", " Location", " Lokalizacja");
        // The count is not part of this fragment, so one wording serves every count placed before
        // it.
        addGenerated(" missed call", " missed call", " missed call", " nieodebrane połączenie");
        addGenerated(" photos", " photos", " photos", " zdjęcia");
        addGenerated(" result", " result", " result", " wynik");
        addGenerated("+ Sell", "+ Sell", "+ Sell", "+ Sprzedaj");
        // The same text appears in all four columns; the row still exists so the key has an entry
        // for every language.
        addGenerated("+1d", "+1d", "+1d", "+1d");
        addGenerated("+3d", "+3d", "+3d", "+3d");
        // The count 1 is fixed inside the key. Any other count would need a row of its own.
        addGenerated("1 notification", "1 notification", "1 notification", "1 powiadomienie");
        // Figures and units are written out per language: "68k km" becomes "68 тыс. км", "68 mil
        // km" and "68 tys. km". Changing the mileage or year means editing the key and all three
        // translations.
        addGenerated("2021 • 68k km • Quattro • Automatic", "2021 • 68 тыс. км • Quattro • автомат", "2021 • 68 mil km • Quattro • automático", "2021 • 68 tys. km • Quattro • automat");
        // The Polish column rewrites the K suffix as "tys.": "289K posts" becomes "289 tys.
        // postów". The 73K, 84K and 98K rows below follow the same pattern, so a new count needs
        // its own row written the same way.
        addGenerated("289K posts", "289K posts", "289K posts", "289 tys. postów");
        addGenerated("3 apps available", "Доступно 3 приложения", "3 apps disponibles", "3 aplikacje dostępne");
        addGenerated("3 floors • Garage • Garden • Furnished", "3 floors • Garage • Garden • Furnished", "3 floors • Garage • Garden • Furnished", "3 piętra • Garaż • Ogród • Umeblowane");
        addGenerated("3-Day Forecast", "Прогноз на 3 дня", "Pronóstico de 3 días", "Prognoza na 3 dni");
        addGenerated("4 active tasks", "4 active tasks", "4 active tasks", "4 aktywne zadania");
        addGenerated("73K posts", "73K posts", "73K posts", "73 tys. postów");
        addGenerated("84K posts", "84K posts", "84K posts", "84 tys. postów");
        addGenerated("98K posts", "98K posts", "98K posts", "98 tys. postów");
        addGenerated("A beautiful shot in Bramebex streets.", "A beautiful shot in Bramebex streets.", "A beautiful shot in Bramebex streets.", "Piękne ujęcie ulic Bramebex.");
        addGenerated("A comment was liked.", "A comment was liked.", "A comment was liked.", "Komentarz został polubiony.");
        addGenerated("A new shot from Bramebex.", "A new shot from Bramebex.", "A new shot from Bramebex.", "Nowe ujęcie z Bramebex.");
        addGenerated("A post was liked.", "A post was liked.", "A post was liked.", "Post został polubiony.");
        addGenerated("A report was created. Can you send details?", "A report was created. Can you send details?", "A report was created. Can you send details?", "Zgłoszenie utworzono. Możesz wysłać szczegóły?");
        addGenerated("A taxi request was created for the hospital route.", "A taxi request was created for the hospital route.", "A taxi request was created for the hospital route.", "Utworzono prośbę o taksówkę do szpitala.");
        addGenerated("Accept", "Accept", "Accept", "Akceptuj");
        addGenerated("Active", "Active", "Active", "Aktywne");
        // Ends in a space so the value after it keeps its gap, and all four columns repeat that
        // space.
        addGenerated("Ad no ", "Ad no ", "Ad no ", "Ad no ");
        addGenerated("Add comment...", "Add comment...", "Add comment...", "Dodaj komentarz...");
        addGenerated("Add contact?", "Добавить контакт?", "Add contact?", "Dodać kontakt?");
        addGenerated("Add friends by number.", "Add friends by number.", "Add friends by number.", "Dodawaj znajomych po numerze.");
        // Distinct from "Already added" further down; the two keys share no entry.
        addGenerated("Added", "Добавлено", "Added", "Dodano");
        addGenerated("Added to favorites", "Added to favorites", "Added to favorites", "Added to favorites");
        addGenerated("Address", "Address", "Address", "Address");
        addGenerated("Address / GPS name", "Адрес / имя GPS", "Dirección / nombre GPS", "Adres / nazwa GPS");
        addGenerated("Airplane", "Airplane", "Airplane", "Samolot");
        addGenerated("Alerts off", "Alerts off", "Alerts off", "Alerty wyłączone");
        addGenerated("Alerts on", "Alerts on", "Alerts on", "Alerty włączone");
        addGenerated("All", "All", "All", "Wszystko");
        addGenerated("Already added", "Уже добавлено", "Already added", "Już dodano");
        addGenerated("App not found", "App not found", "App not found", "Nie znaleziono aplikacji");
        addGenerated("Apps", "Apps", "Apps", "Aplikacje");
        addGenerated("Archive chat", "Архивировать чат", "Archivar chat", "Archiwizuj czat");
        addGenerated("Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro");
        // The trailing space is kept in the Polish "Najlepszy " as well, so whatever follows stays
        // separated.
        addGenerated("Best ", "Best ", "Best ", "Najlepszy ");
        addGenerated("Biome", "Biome", "Biome", "Biom");
        addGenerated("Blue", "Blue", "Blue", "Niebieski");
        addGenerated("Both", "Both", "Both", "Oba");
        addGenerated("Built-in photo", "Built-in photo", "Built-in photo", "Wbudowane zdjęcie");
        addGenerated("Buy bread, fish, and torches.", "Buy bread, fish, and torches.", "Buy bread, fish, and torches.", "Kup chleb, ryby i pochodnie.");
        addGenerated("Buy request sent", "Buy request sent", "Buy request sent", "Wysłano prośbę o zakup");
        addGenerated("Calculator installed", "Калькулятор установлен", "Calculadora instalada", "Kalkulator zainstalowany");
        // A prefix with a trailing space. "Call with " below is a separate key with its own
        // Russian, Spanish and Polish text.
        addGenerated("Call ", "Call ", "Call ", "Połącz ");
        addGenerated("Call ended", "Call ended", "Call ended", "Połączenie zakończone");
        addGenerated("Call history is empty.", "Call history is empty.", "Call history is empty.", "Historia połączeń jest pusta.");
        addGenerated("Call log is clean", "Call log is clean", "Call log is clean", "Dziennik połączeń jest pusty");
        addGenerated("Call rejected", "Call rejected", "Call rejected", "Połączenie odrzucone");
        // Every column ends in a space, so a name placed after it reads "Звонок с X", "Llamada con
        // X" and so on.
        addGenerated("Call with ", "Звонок с ", "Llamada con ", "Połączenie z ");
        addGenerated("Camera / screenshots / message photos", "Camera / screenshots / message photos", "Camera / screenshots / message photos", "Kamera / zrzuty ekranu / zdjęcia z wiadomości");
        addGenerated("Camera off", "Camera off", "Camera off", "Kamera wyłączona");
        addGenerated("Camera on", "Camera on", "Camera on", "Kamera włączona");
        addGenerated("Can call and message", "Can call and message", "Can call and message", "Można dzwonić i pisać");
        addGenerated("Cancel", "Cancel", "Cancel", "Anuluj");
        addGenerated("Cancelled", "Cancelled", "Cancelled", "Anulowano");
        addGenerated("Cannot call in airplane mode", "Нельзя звонить в авиарежиме", "No se puede llamar en modo avión", "Nie można dzwonić w trybie samolotowym");
        addGenerated("Cannot call, message/info only", "Cannot call, message/info only", "Cannot call, message/info only", "Nie można dzwonić, tylko wiadomości/info");
        addGenerated("Cannot comment in airplane mode", "Cannot comment in airplane mode", "Cannot comment in airplane mode", "Nie można komentować w trybie samolotowym");
        addGenerated("Cannot reply to official message", "Нельзя ответить на официальное сообщение", "No se puede responder a mensaje oficial", "Nie można odpowiedzieć na oficjalną wiadomość");
        addGenerated("Cannot reply to this message", "Нельзя ответить на это сообщение", "No se puede responder a este mensaje", "Nie można odpowiedzieć na tę wiadomość");
        addGenerated("Cannot send in airplane mode", "Cannot send in airplane mode", "Cannot send in airplane mode", "Nie można wysyłać w trybie samolotowym");
        addGenerated("Cannot send location in airplane mode", "Cannot send location in airplane mode", "Cannot send location in airplane mode", "Nie można wysłać lokalizacji w trybie samolotowym");
        addGenerated("Cannot send messages in airplane mode", "Cannot send messages in airplane mode", "Cannot send messages in airplane mode", "Nie można wysyłać wiadomości w trybie samolotowym");
        addGenerated("Cannot send photos in airplane mode", "Cannot send photos in airplane mode", "Cannot send photos in airplane mode", "Nie można wysyłać zdjęć w trybie samolotowym");
        addGenerated("Cannot share in airplane mode", "Cannot share in airplane mode", "Cannot share in airplane mode", "Nie można udostępniać w trybie samolotowym");
        addGenerated("Cannot start chat in airplane mode", "Cannot start chat in airplane mode", "Cannot start chat in airplane mode", "Nie można rozpocząć czatu w trybie samolotowym");
        addGenerated("Cannot tweet in airplane mode", "Cannot tweet in airplane mode", "Cannot tweet in airplane mode", "Nie można tweetować w trybie samolotowym");
        addGenerated("Cars", "Cars", "Cars", "Cars");
        addGenerated("Case selected", "Case selected", "Case selected", "Etui wybrane");
        addGenerated("Category", "Category", "Category", "Kategoria");
        addGenerated("Change", "Change", "Change", "Zmień");
        addGenerated("Change from Gallery app", "Изменить из Галереи", "Cambiar desde Galería", "Zmień z aplikacji Galeria");
        addGenerated("Chat Info", "Информация о чате", "Info del chat", "Informacje o czacie");
        addGenerated("Chat pinned", "Чат закреплен", "Chat fijado", "Czat przypięty");
        addGenerated("Chat unpinned", "Чат откреплен", "Chat desfijado", "Czat odpięty");
        addGenerated("Cheap", "Cheap", "Cheap", "Cheap");
        addGenerated("Choose Case", "Choose Case", "Choose Case", "Wybierz etui");
        addGenerated("Choose Photo", "Выбрать фото", "Elegir foto", "Wybierz zdjęcie");
        addGenerated("Choose a player from contacts to call", "Choose a player from contacts to call", "Choose a player from contacts to call", "Wybierz gracza z kontaktów do połączenia");
        addGenerated("Choose from Gallery app", "Выбрать из Галереи", "Elegir desde Galería", "Wybierz z aplikacji Galeria");
        addGenerated("City Checklist", "City Checklist", "City Checklist", "Lista miasta");
        addGenerated("City Events", "City Events", "City Events", "Wydarzenia miasta");
        addGenerated("City Guide", "City Guide", "City Guide", "Przewodnik miasta");
        addGenerated("City Hall is located in the city center.", "City Hall is located in the city center.", "City Hall is located in the city center.", "Ratusz znajduje się w centrum miasta.");
        addGenerated("City agenda", "City agenda", "City agenda", "Agenda miasta");
        addGenerated("City feed ", "City feed ", "City feed ", "Kanał miasta ");
        addGenerated("City is alive", "Город живет", "La ciudad está viva", "Miasto żyje");
        addGenerated("City nights look amazing.", "City nights look amazing.", "City nights look amazing.", "Noce w mieście wyglądają świetnie.");
        addGenerated("City notification", "City notification", "City notification", "Powiadomienie miejskie");
        addGenerated("City services", "City services", "City services", "Usługi miasta");
        addGenerated("Classic", "Classic", "Classic", "Klasyczny");
        addGenerated("Clean iron ingots from the north mine.", "Clean iron ingots from the north mine.", "Clean iron ingots from the north mine.", "Czyste sztabki żelaza z północnej kopalni.");
        addGenerated("Clean, full maintained, no paint. Ready for city RP.", "Чистая, полностью обслужена, без окраса. Готова для городского RP.", "Limpio, mantenimiento completo, sin pintura. Listo para RP de ciudad.", "Czysty, w pełni serwisowany, bez lakierowania. Gotowy do miejskiego RP.");
        addGenerated("Close", "Close", "Close", "Zamknij");
        addGenerated("Coffee break in downtown Bramebex.", "Coffee break in downtown Bramebex.", "Coffee break in downtown Bramebex.", "Przerwa na kawę w centrum Bramebex.");
        addGenerated("Color Tap", "Color Tap", "Color Tap", "Color Tap");
        addGenerated("Color Tap installed", "Color Tap установлен", "Color Tap instalado", "Color Tap zainstalowany");
        addGenerated("Comment like removed", "Comment like removed", "Comment like removed", "Polubienie komentarza usunięte");
        addGenerated("Comment liked", "Comment liked", "Comment liked", "Komentarz polubiony");
        // The bullet and the trailing space are part of the key and of every column, so a count
        // placed after it lines up the same in each language.
        addGenerated("Comments • ", "Comments • ", "Comments • ", "Komentarze • ");
        addGenerated("Communication", "Communication", "Communication", "Komunikacja");
        addGenerated("Complete city registration", "Complete city registration", "Complete city registration", "Ukończ rejestrację miejską");
        addGenerated("Completed", "Completed", "Completed", "Ukończono");
        addGenerated("Connecting video...", "Connecting video...", "Connecting video...", "Łączenie wideo...");
        addGenerated("Connection failed", "Connection failed", "Connection failed", "Połączenie nieudane");
        addGenerated("Contact / phone number", "Контакт / номер телефона", "Contacto / número de teléfono", "Kontakt / numer telefonu");
        addGenerated("Contact Details", "Contact Details", "Contact Details", "Szczegóły kontaktu");
        addGenerated("Contact Request", "Contact Request", "Contact Request", "Prośba o kontakt");
        addGenerated("Contact: ", "Контакт: ", "Contacto: ", "Kontakt: ");
        addGenerated("Cooked cod x20", "Cooked cod x20", "Cooked cod x20", "Pieczony dorsz x20");
        addGenerated("Create Listing", "Создать объявление", "Crear anuncio", "Utwórz ogłoszenie");
        addGenerated("Create detailed listing", "Создать подробное объявление", "Crear anuncio detallado", "Utwórz szczegółowe ogłoszenie");
        addGenerated("Creeper Case", "Creeper Case", "Creeper Case", "Etui Creeper");
        addGenerated("Current case", "Current case", "Current case", "Obecne etui");
        addGenerated("Current position filled", "Текущая позиция вставлена", "Posición actual rellenada", "Wstawiono obecną pozycję");
        addGenerated("Customization", "Customization", "Customization", "Personalizacja");
        addGenerated("Daily Goal", "Дневная цель", "Meta diaria", "Dzienny cel");
        addGenerated("Default profile photo", "Default profile photo", "Default profile photo", "Domyślne zdjęcie profilowe");
        // The short button labels from here on stay short in Polish, mostly as abbreviations with
        // a period: "Fav" becomes "Ulub.", "Loc" becomes "Lok.", "Msg" becomes "Wiad.".
        addGenerated("Del", "Del", "Del", "Usuń");
        addGenerated("Delete messages", "Удалить сообщения", "Eliminar mensajes", "Usuń wiadomości");
        addGenerated("Description / notes", "Описание / заметки", "Descripción / notas", "Opis / notatki");
        addGenerated("Details", "Details", "Details", "Details");
        addGenerated("Display", "Display", "Display", "Ekran");
        // "Distance" and "Distance " on the next row differ only by the trailing space, so they
        // are two separate keys.
        addGenerated("Distance", "Distance", "Distance", "Odległość");
        addGenerated("Distance ", "Distance ", "Distance ", "Odległość ");
        addGenerated("Done: ", "Done: ", "Done: ", "Gotowe: ");
        addGenerated("Download apps", "Скачать приложения", "Descargar apps", "Pobierz aplikacje");
        // "Edit Listing" and "Edit listing" on the next row differ only in letter case. They are
        // separate keys that carry the same translations.
        addGenerated("Edit Listing", "Редактировать объявление", "Editar anuncio", "Edytuj ogłoszenie");
        addGenerated("Edit listing", "Редактировать объявление", "Editar anuncio", "Edytuj ogłoszenie");
        addGenerated("Emergency and security", "Emergency and security", "Emergency and security", "Sytuacje awaryjne i bezpieczeństwo");
        addGenerated("End Call", "Завершить звонок", "Finalizar llamada", "Zakończ połączenie");
        addGenerated("End of form", "End of form", "End of form", "Koniec formularza");
        addGenerated("End of listing", "End of listing", "End of listing", "End of listing");
        addGenerated("Ending call", "Ending call", "Ending call", "Kończenie połączenia");
        addGenerated("Enter ID", "Enter ID", "Enter ID", "Wpisz ID");
        // The digit count is written into the text of every column; changing the expected length
        // means editing all four strings.
        addGenerated("Enter a 6 digit number", "Enter a 6 digit number", "Enter a 6 digit number", "Wpisz 6-cyfrowy numer");
        addGenerated("Entertainment", "Entertainment", "Entertainment", "Rozrywka");
        addGenerated("Evening lights look perfect.", "Evening lights look perfect.", "Evening lights look perfect.", "Wieczorne światła wyglądają idealnie.");
        addGenerated("Existing Gallery photo", "Существующее фото из Галереи", "Foto existente de Galería", "Istniejące zdjęcie z Galerii");
        addGenerated("Explore", "Explore", "Explore", "Explore");
        addGenerated("Explore the city with your apps.", "Explore the city with your apps.", "Explore the city with your apps.", "Odkrywaj miasto swoimi aplikacjami.");
        // An abbreviation with a period in Polish keeps the label close to the English width.
        addGenerated("Fav", "Fav", "Fav", "Ulub.");
        addGenerated("Favorite", "Favorite", "Favorite", "Favorite");
        addGenerated("Fill all poll fields", "Заполните все поля опроса", "Fill all poll fields", "Wypełnij wszystkie pola ankiety");
        addGenerated("Find highlighted tile", "Найдите выделенную плитку", "Encuentra la casilla resaltada", "Znajdź podświetlone pole");
        addGenerated("Find the taxi stand", "Find the taxi stand", "Find the taxi stand", "Znajdź postój taksówek");
        addGenerated("Following", "Following", "Following", "Following");
        addGenerated("Food eaten", "Еда съедена", "Comida consumida", "Jedzenie zjedzone");
        addGenerated("Forest Green", "Forest Green", "Forest Green", "Leśna zieleń");
        addGenerated("Form cleared", "Form cleared", "Form cleared", "Formularz wyczyszczony");
        addGenerated("Fresh wheat x32", "Fresh wheat x32", "Fresh wheat x32", "Świeża pszenica x32");
        addGenerated("Freshly harvested wheat. Ready for bakery or farm stock.", "Freshly harvested wheat. Ready for bakery or farm stock.", "Freshly harvested wheat. Ready for bakery or farm stock.", "Świeżo zebrana pszenica. Gotowa do piekarni lub zapasów farmy.");
        addGenerated("GPS target sent", "Цель GPS отправлена", "Objetivo GPS enviado", "Cel GPS wysłany");
        addGenerated("Gallery app photo", "Gallery app photo", "Gallery app photo", "Gallery app photo");
        addGenerated("Gallery photo", "Фото из Галереи", "Foto de Galería", "Zdjęcie z Galerii");
        addGenerated("Game Over", "Игра окончена", "Fin del juego", "Koniec gry");
        addGenerated("Get a health report", "Get a health report", "Get a health report", "Uzyskaj raport zdrowotny");
        addGenerated("Go to Location", "Go to Location", "Go to Location", "Przejdź do lokalizacji");
        addGenerated("Go to the police station", "Go to the police station", "Go to the police station", "Idź na posterunek policji");
        addGenerated("Goal", "Goal", "Goal", "Cel");
        addGenerated("Goal set", "Цель установлена", "Meta establecida", "Cel ustawiony");
        addGenerated("Gold Luxury", "Gold Luxury", "Gold Luxury", "Złoty luksus");
        addGenerated("Gram", "Gram", "Gram", "Gram");
        addGenerated("Green", "Green", "Green", "Zielony");
        addGenerated("Have fun!", "Удачной игры!", "¡Diviértete!", "Miłej zabawy!");
        addGenerated("Health services", "Health services", "Health services", "Usługi zdrowotne");
        addGenerated("Hello, Bramebex City Hall. How can we help?", "Hello, Bramebex City Hall. How can we help?", "Hello, Bramebex City Hall. How can we help?", "Witaj, Ratusz Bramebex. Jak możemy pomóc?");
        addGenerated("Hello, how can we help?", "Hello, how can we help?", "Hello, how can we help?", "Witaj, jak możemy pomóc?");
        addGenerated("Here", "Here", "Here", "Tutaj");
        addGenerated("Hi, I am messaging about your listing: ", "Hi, I am messaging about your listing: ", "Hi, I am messaging about your listing: ", "Hi, I am messaging about your listing: ");
        addGenerated("Home wallpaper set", "Home wallpaper set", "Home wallpaper set", "Ustawiono tapetę ekranu głównego");
        addGenerated("Houses", "Houses", "Houses", "Houses");
        addGenerated("ID cannot be empty", "ID cannot be empty", "ID cannot be empty", "ID nie może być puste");
        addGenerated("Identity check", "Identity check", "Identity check", "Kontrola tożsamości");
        addGenerated("If this is an emergency, come to the hospital entrance or share your location.", "If this is an emergency, come to the hospital entrance or share your location.", "If this is an emergency, come to the hospital entrance or share your location.", "Jeśli to nagły przypadek, przyjdź do wejścia szpitala albo udostępnij lokalizację.");
        addGenerated("If urgent, come to the hospital entrance or share location.", "If urgent, come to the hospital entrance or share location.", "If urgent, come to the hospital entrance or share location.", "Jeśli pilne, przyjdź do wejścia szpitala albo udostępnij lokalizację.");
        addGenerated("Inbox", "Inbox", "Inbox", "Skrzynka odbiorcza");
        addGenerated("Install", "Установить", "Instalar", "Zainstaluj");
        addGenerated("Invalid coordinates", "Неверные координаты", "Coordenadas no válidas", "Nieprawidłowe współrzędne");
        addGenerated("Iron ingot x16", "Iron ingot x16", "Iron ingot x16", "Sztabka żelaza x16");
        addGenerated("Izmir / Bornova", "Izmir / Bornova", "Izmir / Bornova", "Izmir / Bornova");
        addGenerated("Language: ", "Language: ", "Language: ", "Język: ");
        addGenerated("Learn city transport", "Learn city transport", "Learn city transport", "Poznaj transport miejski");
        addGenerated("Lifestyle", "Lifestyle", "Lifestyle", "Styl życia");
        addGenerated("Liked a comment.", "Liked a comment.", "Liked a comment.", "Polubił komentarz.");
        addGenerated("Liked a post.", "Liked a post.", "Liked a post.", "Polubił post.");
        addGenerated("Likes", "Likes", "Likes", "Likes");
        addGenerated("Likes: ", "Likes: ", "Likes: ", "Polubienia: ");
        addGenerated("Line busy", "Линия занята", "Línea ocupada", "Linia zajęta");
        // Three keys differ only by case or a plural: "Listing Detail", "Listing detail" and
        // "Listing details". Each has its own row, and the middle one carries the English text in
        // every column.
        addGenerated("Listing Detail", "Детали объявления", "Detalle del anuncio", "Szczegóły ogłoszenia");
        addGenerated("Listing contains blocked words.", "Listing contains blocked words.", "Listing contains blocked words.", "Listing contains blocked words.");
        addGenerated("Listing detail", "Listing detail", "Listing detail", "Listing detail");
        addGenerated("Listing details", "Детали объявления", "Detalles del anuncio", "Szczegóły ogłoszenia");
        // The limit 8 is literal text here, not a value filled in. If the limit shown to players
        // changes, the key and all three translations must be edited together.
        addGenerated("Listing limit reached (8).", "Listing limit reached (8).", "Listing limit reached (8).", "Listing limit reached (8).");
        addGenerated("Listing not found.", "Listing not found.", "Listing not found.", "Listing not found.");
        addGenerated("Listing published.", "Listing published.", "Listing published.", "Listing published.");
        addGenerated("Listing removed.", "Listing removed.", "Listing removed.", "Listing removed.");
        addGenerated("Listing title", "Название объявления", "Título del anuncio", "Tytuł ogłoszenia");
        addGenerated("Listing title is required.", "Listing title is required.", "Listing title is required.", "Listing title is required.");
        addGenerated("Listing unavailable.", "Listing unavailable.", "Listing unavailable.", "Listing unavailable.");
        addGenerated("Listing updated.", "Listing updated.", "Listing updated.", "Listing updated.");
        addGenerated("Loc", "Loc", "Loc", "Lok.");
        addGenerated("Location", "Location", "Location", "Lokalizacja");
        addGenerated("Location received.", "Location received.", "Location received.", "Lokalizacja odebrana.");
        addGenerated("Location received. Emergency team was prepared.", "Location received. Emergency team was prepared.", "Location received. Emergency team was prepared.", "Lokalizacja odebrana. Przygotowano zespół ratunkowy.");
        addGenerated("Location received. Searching for the nearest taxi.", "Location received. Searching for the nearest taxi.", "Location received. Searching for the nearest taxi.", "Lokalizacja odebrana. Szukanie najbliższej taksówki.");
        addGenerated("Location received. The nearest unit was notified.", "Location received. The nearest unit was notified.", "Location received. The nearest unit was notified.", "Lokalizacja odebrana. Najbliższa jednostka została powiadomiona.");
        addGenerated("Location shared", "Местоположение отправлено", "Location shared", "Lokalizacja udostępniona");
        addGenerated("Location was saved to the City Hall system.", "Location was saved to the City Hall system.", "Location was saved to the City Hall system.", "Lokalizacja została zapisana w systemie Ratusza.");
        // The "X " is literal text in every column, Polish included, and the trailing space keeps
        // the figure after it apart.
        addGenerated("Location: X ", "Location: X ", "Location: X ", "Lokalizacja: X ");
        addGenerated("Lock", "Lock", "Lock", "Blokada");
        addGenerated("Lock screen", "Lock screen", "Lock screen", "Ekran blokady");
        addGenerated("Lock wallpaper set", "Lock wallpaper set", "Lock wallpaper set", "Ustawiono tapetę blokady");
        // "Log" becomes "Rej." in Polish; the short form stands for the Polish word, not the
        // English one.
        addGenerated("Log", "Log", "Log", "Rej.");
        addGenerated("Map target coming soon", "Map target coming soon", "Map target coming soon", "Cel na mapie wkrótce");
        addGenerated("Map, contacts, social media and city services are connected to your phone.", "Карта, контакты, соцсети и городские службы подключены к телефону.", "Mapa, contactos, redes sociales y servicios de ciudad conectados a tu teléfono.", "Mapa, kontakty, media społecznościowe i usługi miasta są połączone z twoim telefonem.");
        addGenerated("Mattu", "Mattu", "Mattu", "Mattu");
        addGenerated("Mattu Jump installed", "Mattu Jump установлен", "Mattu Jump instalado", "Mattu Jump zainstalowany");
        addGenerated("MattuGram Camera", "Камера MattuGram", "Cámara MattuGram", "Kamera MattuGram");
        addGenerated("MattuGram Explore", "Обзор MattuGram", "Explorar MattuGram", "Odkrywaj MattuGram");
        addGenerated("MattuGram Story", "История MattuGram", "Historia MattuGram", "Relacja MattuGram");
        addGenerated("Bramebex / Hills", "Bramebex / Hills", "Bramebex / Hills", "Bramebex / Wzgórza");
        // Only the Polish column adds a degree sign ("22°C"); the other columns keep "22C" exactly
        // as the key has it.
        addGenerated("Bramebex 22C", "Bramebex 22C", "Bramebex 22C", "Bramebex 22°C");
        addGenerated("Bramebex Camera", "Bramebex Camera", "Bramebex Camera", "Kamera Bramebex");
        addGenerated("Bramebex City", "Bramebex City", "Bramebex City", "Miasto Bramebex");
        addGenerated("Bramebex City Hall", "Bramebex City Hall", "Bramebex City Hall", "Ratusz Bramebex");
        addGenerated("Bramebex Clear", "Bramebex Clear", "Bramebex Clear", "Bramebex pogodnie");
        addGenerated("Bramebex Hospital. Briefly describe your condition.", "Bramebex Hospital. Briefly describe your condition.", "Bramebex Hospital. Briefly describe your condition.", "Szpital Bramebex. Krótko opisz swój stan.");
        addGenerated("Bramebex Hospital. Write your health request.", "Bramebex Hospital. Write your health request.", "Bramebex Hospital. Write your health request.", "Szpital Bramebex. Napisz swoją prośbę zdrowotną.");
        addGenerated("Bramebex Map", "Bramebex Map", "Bramebex Map", "Mapa Bramebex");
        addGenerated("Bramebex Message", "Bramebex Message", "Bramebex Message", "Wiadomość Bramebex");
        addGenerated("Bramebex News", "Bramebex News", "Bramebex News", "Wiadomości Bramebex");
        addGenerated("Bramebex Phone Home", "Bramebex Phone Home", "Bramebex Phone Home", "Ekran główny telefonu Bramebex");
        addGenerated("Bramebex Police. Share your location if this is urgent.", "Bramebex Police. Share your location if this is urgent.", "Bramebex Police. Share your location if this is urgent.", "Policja Bramebex. Udostępnij lokalizację, jeśli to pilne.");
        addGenerated("Bramebex Police. Write your situation.", "Bramebex Police. Write your situation.", "Bramebex Police. Write your situation.", "Policja Bramebex. Opisz sytuację.");
        addGenerated("Bramebex Rain", "Bramebex Rain", "Bramebex Rain", "Deszcz w Bramebex");
        addGenerated("Bramebex Settings", "Bramebex Settings", "Bramebex Settings", "Ustawienia Bramebex");
        addGenerated("Bramebex Taxi. Send where you want to go.", "Bramebex Taxi. Send where you want to go.", "Bramebex Taxi. Send where you want to go.", "Taksówka Bramebex. Wyślij dokąd chcesz jechać.");
        addGenerated("Bramebex Taxi. Where do you want to go?", "Bramebex Taxi. Where do you want to go?", "Bramebex Taxi. Where do you want to go?", "Taksówka Bramebex. Dokąd chcesz jechać?");
        addGenerated("Bramebex Thunder", "Bramebex Thunder", "Bramebex Thunder", "Burza w Bramebex");
        addGenerated("Bramebex citizen", "Bramebex citizen", "Bramebex citizen", "Mieszkaniec Bramebex");
        addGenerated("Bramebex multiplayer profile", "Bramebex multiplayer profile", "Bramebex multiplayer profile", "Profil multiplayer Bramebex");
        addGenerated("Bramebex player profile", "Bramebex player profile", "Bramebex player profile", "Profil gracza Bramebex");
        addGenerated("Bramebex traveler", "Bramebex traveler", "Bramebex traveler", "Podróżnik Bramebex");
        addGenerated("Bramebex trends", "Bramebex trends", "Bramebex trends", "Trendy Bramebex");
        addGenerated("Meet the City Hall", "Meet the City Hall", "Meet the City Hall", "Odwiedź Ratusz");
        addGenerated("Message Camera", "Камера сообщения", "Message Camera", "Kamera wiadomości");
        addGenerated("Message Info", "Информация сообщения", "Message Info", "Informacje wiadomości");
        addGenerated("Message Location", "Местоположение сообщения", "Message Location", "Lokalizacja wiadomości");
        addGenerated("Message cannot be empty", "Сообщение не может быть пустым", "El mensaje no puede estar vacío", "Wiadomość nie może być pusta");
        addGenerated("Messages deleted", "Сообщения удалены", "Mensajes eliminados", "Wiadomości usunięte");
        addGenerated("Mic", "Mic", "Mic", "Mik.");
        addGenerated("Microphone off", "Microphone off", "Microphone off", "Mikrofon wyłączony");
        addGenerated("Microphone on", "Microphone on", "Microphone on", "Mikrofon włączony");
        addGenerated("Midnight Black", "Midnight Black", "Midnight Black", "Czerń północy");
        addGenerated("Mine", "Mine", "Mine", "Kopalnia");
        addGenerated("Mine Store", "Шахтерский магазин", "Tienda de la mina", "Sklep kopalni");
        addGenerated("Missed call", "Missed call", "Missed call", "Nieodebrane połączenie");
        addGenerated("Missed call found", "Missed call found", "Missed call found", "Znaleziono nieodebrane połączenie");
        addGenerated("Missed: ", "Missed: ", "Missed: ", "Nieodebrane: ");
        addGenerated("Mode", "Mode", "Mode", "Tryb");
        addGenerated("Modern villa with garage", "Современная вилла с гаражом", "Villa moderna con garaje", "Nowoczesna willa z garażem");
        addGenerated("Move", "Move", "Move", "Rusz");
        addGenerated("Move closer.", "Подойдите ближе.", "Move closer.", "Podejdź bliżej.");
        addGenerated("Msg", "Msg", "Msg", "Wiad.");
        // The same short text appears in all four columns.
        addGenerated("Mtp", "Mtp", "Mtp", "Mtp");
        addGenerated("Muted ", "Muted ", "Muted ", "Wyciszono ");
        addGenerated("My ID", "My ID", "My ID", "Moje ID");
        addGenerated("My ads", "My ads", "My ads", "Moje ogłoszenia");
        addGenerated("My number", "My number", "My number", "Mój numer");
        addGenerated("NPC / Service", "NPC / Service", "NPC / Service", "NPC / Usługa");
        addGenerated("NPC Chat", "NPC Chat", "NPC Chat", "Czat NPC");
        addGenerated("NPC calls", "NPC calls", "NPC calls", "Połączenia NPC");
        addGenerated("NPC calls disabled", "NPC calls disabled", "NPC calls disabled", "Połączenia NPC wyłączone");
        addGenerated("NPCs and services cannot be called", "NPCs and services cannot be called", "NPCs and services cannot be called", "Nie można dzwonić do NPC i usług");
        addGenerated("NPCs cannot be called", "NPCs cannot be called", "NPCs cannot be called", "Nie można dzwonić do NPC");
        addGenerated("Navy Blue", "Navy Blue", "Navy Blue", "Granatowy");
        addGenerated("New Post", "New Post", "New Post", "Nowy post");
        addGenerated("New events are coming soon.", "New events are coming soon.", "New events are coming soon.", "Nowe wydarzenia już wkrótce.");
        addGenerated("New listing", "New listing", "New listing", "Nowe ogłoszenie");
        addGenerated("New notification", "New notification", "New notification", "Nowe powiadomienie");
        addGenerated("New reminder", "New reminder", "New reminder", "Nowe przypomnienie");
        addGenerated("Next Day", "Следующий день", "Día siguiente", "Następny dzień");
        addGenerated("No active call", "Нет активного звонка", "No active call", "Brak aktywnego połączenia");
        addGenerated("No address", "No address", "No address", "Brak adresu");
        addGenerated("No answer", "Нет ответа", "Sin respuesta", "Brak odpowiedzi");
        addGenerated("No contact found.", "No contact found.", "No contact found.", "Nie znaleziono kontaktu.");
        addGenerated("No gallery photo selected", "Фото из Галереи не выбрано", "No hay foto de Galería seleccionada", "Nie wybrano zdjęcia z Galerii");
        addGenerated("No listings found.", "Объявления не найдены.", "No se encontraron anuncios.", "Nie znaleziono ogłoszeń.");
        addGenerated("No nearby players", "No nearby players", "No nearby players", "Brak graczy w pobliżu");
        addGenerated("No photos found", "No photos found", "No photos found", "Nie znaleziono zdjęć");
        addGenerated("No player", "Нет игрока", "Sin jugador", "Brak gracza");
        addGenerated("No posts yet.", "No posts yet.", "No posts yet.", "Brak postów.");
        addGenerated("No reminders.", "No reminders.", "No reminders.", "Brak przypomnień.");
        addGenerated("No target selected", "Цель не выбрана", "Sin objetivo seleccionado", "Nie wybrano celu");
        addGenerated("No taxi available", "No taxi available", "No taxi available", "Brak dostępnej taksówki");
        addGenerated("No tweets yet.", "No tweets yet.", "No tweets yet.", "Brak tweetów.");
        addGenerated("North Mine", "Северная шахта", "Mina Norte", "Północna kopalnia");
        addGenerated("Note", "Note", "Note", "Notatka");
        addGenerated("Now Playing", "Now Playing", "Now Playing", "Teraz odtwarzane");
        addGenerated("Number", "Number", "Number", "Numer");
        addGenerated("Number not found", "Number not found", "Number not found", "Nie znaleziono numeru");
        addGenerated("Number owner not found", "Владелец номера не найден", "Propietario del número no encontrado", "Nie znaleziono właściciela numeru");
        addGenerated("Online player", "Online player", "Online player", "Gracz online");
        // Ends in "#" with no space, so a number placed after it reads "ID #12" in every column.
        addGenerated("Online player • ID #", "Online player • ID #", "Online player • ID #", "Gracz online • ID #");
        addGenerated("Only players can be called", "Only players can be called", "Only players can be called", "Można dzwonić tylko do graczy");
        addGenerated("Open", "Open", "Open", "Otwórz");
        addGenerated("Open photo", "Open photo", "Open photo", "Otwórz zdjęcie");
        addGenerated("Open: ", "Open: ", "Open: ", "Otwórz: ");
        addGenerated("Option A", "Вариант A", "Opción A", "Opcja A");
        addGenerated("Option B", "Вариант B", "Opción B", "Opcja B");
        addGenerated("Other listing", "Other listing", "Other listing", "Other listing");
        addGenerated("Others", "Others", "Others", "Others");
        addGenerated("Outgoing call", "Outgoing call", "Outgoing call", "Połączenie wychodzące");
        addGenerated("Owner", "Owner", "Owner", "Owner");
        addGenerated("Owner / realtor", "Владелец / риелтор", "Propietario / inmobiliaria", "Właściciel / pośrednik");
        addGenerated("Owner/Realtor", "Owner/Realtor", "Owner/Realtor", "Owner/Realtor");
        addGenerated("Owner/realtor", "Владелец/риелтор", "Propietario/inmobiliaria", "Właściciel/pośrednik");
        addGenerated("Packed food for travel and shops.", "Упакованная еда для поездок и магазинов.", "Comida empaquetada para viaje y tiendas.", "Pakowane jedzenie do podróży i sklepów.");
        addGenerated("Patrol active", "Patrol active", "Patrol active", "Patrol aktywny");
        addGenerated("Paused", "Paused", "Paused", "Pauza");
        addGenerated("Pay city tax", "Pay city tax", "Pay city tax", "Zapłać podatek miejski");
        addGenerated("Phone Call", "Телефонный звонок", "Llamada telefónica", "Połączenie telefoniczne");
        addGenerated("Phone Control Center", "Пункт управления телефона", "Centro de control del teléfono", "Centrum sterowania telefonu");
        addGenerated("Phone Lock", "Блокировка телефона", "Bloqueo del teléfono", "Blokada telefonu");
        addGenerated("Phone call active", "Телефонный звонок активен", "Llamada telefónica activa", "Połączenie telefoniczne aktywne");
        // This row sits among the "Phone" rows, not with the other "Tap" rows further down. A
        // search by position in the sorted run misses it.
        addGenerated("Tap to return", "Нажмите, чтобы вернуться", "Toca para volver", "Dotknij, aby wrócić");
        addGenerated("Phone is ready", "Телефон готов", "El teléfono está listo", "Telefon jest gotowy");
        addGenerated("Phone notification", "Уведомление телефона", "Notificación del teléfono", "Powiadomienie telefonu");
        addGenerated("Phone system is active.", "Система телефона активна.", "El sistema del teléfono está activo.", "System telefonu jest aktywny.");
        addGenerated("Photo changed", "Photo changed", "Photo changed", "Zdjęcie zmienione");
        addGenerated("Photo selected from Gallery", "Фото выбрано из Галереи", "Foto seleccionada de Galería", "Zdjęcie wybrane z Galerii");
        addGenerated("Photo sent.", "Фото отправлено.", "Photo sent.", "Zdjęcie wysłane.");
        addGenerated("Photos, specs, contact and notes", "Фото, характеристики, контакт и заметки", "Fotos, especificaciones, contacto y notas", "Zdjęcia, specyfikacja, kontakt i notatki");
        addGenerated("Pick a marketplace photo", "Выберите фото для объявления", "Elige una foto para el anuncio", "Wybierz zdjęcie do ogłoszenia");
        addGenerated("Pin chat", "Закрепить чат", "Fijar chat", "Przypnij czat");
        addGenerated("Pink Blossom", "Pink Blossom", "Pink Blossom", "Różowy kwiat");
        addGenerated("Pinned ", "Pinned ", "Pinned ", "Przypięto ");
        addGenerated("Player", "Player", "Player", "Gracz");
        addGenerated("Player calls", "Player calls", "Player calls", "Połączenia graczy");
        addGenerated("Player calls appear here.", "Player calls appear here.", "Player calls appear here.", "Połączenia graczy pojawią się tutaj.");
        addGenerated("Player contact", "Player contact", "Player contact", "Kontakt gracza");
        addGenerated("Players and services", "Players and services", "Players and services", "Gracze i usługi");
        addGenerated("Playing", "Playing", "Playing", "Odtwarzanie");
        addGenerated("Please wait ", "Please wait ", "Please wait ", "Please wait ");
        addGenerated("Police Blue", "Police Blue", "Police Blue", "Policyjny niebieski");
        addGenerated("Police Station", "Police Station", "Police Station", "Posterunek policji");
        addGenerated("Police is online. Describe the scene.", "Police is online. Describe the scene.", "Police is online. Describe the scene.", "Policja jest online. Opisz sytuację.");
        addGenerated("Poll", "Опрос", "Encuesta", "Ankieta");
        addGenerated("Poll posted", "Опрос опубликован", "Encuesta publicada", "Ankieta opublikowana");
        addGenerated("Position unavailable", "Позиция недоступна", "Posición no disponible", "Pozycja niedostępna");
        addGenerated("Post first to set profile photo", "Post first to set profile photo", "Post first to set profile photo", "Najpierw opublikuj post, aby ustawić zdjęcie profilowe");
        addGenerated("Post liked", "Post liked", "Post liked", "Post polubiony");
        addGenerated("Posted a new tweet.", "Posted a new tweet.", "Posted a new tweet.", "Opublikował nowy tweet.");
        addGenerated("Preparations for the square event have started.", "Preparations for the square event have started.", "Preparations for the square event have started.", "Przygotowania do wydarzenia na placu rozpoczęte.");
        // The key letter X stays as "X" in Polish, since it names a key and not a word.
        addGenerated("Press X to go back", "Press X to go back", "Press X to go back", "Naciśnij X, aby wrócić");
        addGenerated("Preview failed", "Preview failed", "Preview failed", "Podgląd nieudany");
        addGenerated("Profile", "Profile", "Profile", "Profile");
        addGenerated("Profile photo changed", "Фото профиля изменено", "Profile photo changed", "Zdjęcie profilowe zmienione");
        addGenerated("Profile saved", "Профиль сохранен", "Profile saved", "Profil zapisany");
        addGenerated("Publish listing", "Опубликовать объявление", "Publicar anuncio", "Opublikuj ogłoszenie");
        addGenerated("Purchase complete.", "Purchase complete.", "Purchase complete.", "Purchase complete.");
        addGenerated("Purchase request sent", "Purchase request sent", "Purchase request sent", "Purchase request sent");
        addGenerated("Purple", "Purple", "Purple", "Fioletowy");
        addGenerated("QR nearby", "QR поблизости", "QR cercano", "QR w pobliżu");
        addGenerated("Question", "Вопрос", "Pregunta", "Pytanie");
        addGenerated("REAL ESTATE", "НЕДВИЖИМОСТЬ", "INMUEBLES", "NIERUCHOMOŚCI");
        addGenerated("Rain", "Дождь", "Lluvia", "Deszcz");
        addGenerated("Ready for Messages", "Ready for Messages", "Ready for Messages", "Gotowe na Wiadomości");
        addGenerated("Ready for new adventures in the city.", "Ready for new adventures in the city.", "Ready for new adventures in the city.", "Gotowy na nowe przygody w mieście.");
        addGenerated("Real estate listing", "Real estate listing", "Real estate listing", "Real estate listing");
        addGenerated("Realty", "Недвижимость", "Inmuebles", "Nieruchomości");
        addGenerated("Realty listing", "Объявление недвижимости", "Anuncio inmobiliario", "Ogłoszenie nieruchomości");
        addGenerated("Recent calls", "Recent calls", "Recent calls", "Ostatnie połączenia");
        addGenerated("Rejected", "Rejected", "Rejected", "Odrzucono");
        addGenerated("Reminder added", "Reminder added", "Reminder added", "Przypomnienie dodane");
        addGenerated("Reminder deleted", "Reminder deleted", "Reminder deleted", "Przypomnienie usunięte");
        addGenerated("Reminder is due now.", "Reminder is due now.", "Reminder is due now.", "Przypomnienie jest teraz.");
        addGenerated("Reminder title", "Reminder title", "Reminder title", "Tytuł przypomnienia");
        addGenerated("Reminder updated", "Reminder updated", "Reminder updated", "Przypomnienie zaktualizowane");
        addGenerated("Removed from favorites", "Removed from favorites", "Removed from favorites", "Removed from favorites");
        addGenerated("Request sent", "Запрос отправлен", "Solicitud enviada", "Prośba wysłana");
        addGenerated("Retweet removed", "Ретвит удален", "Retweet eliminado", "Retweet usunięty");
        addGenerated("Retweeted", "Ретвитнуто", "Retwitteado", "Retweetowano");
        addGenerated("Save changes", "Сохранить изменения", "Guardar cambios", "Zapisz zmiany");
        addGenerated("Score", "Счет", "Puntuación", "Wynik");
        addGenerated("Score: ", "Счет: ", "Puntuación: ", "Wynik: ");
        addGenerated("Screenshot", "Screenshot", "Screenshot", "Zrzut ekranu");
        addGenerated("Search Bramebex", "Поиск Bramebex", "Buscar en Bramebex", "Szukaj w Bramebex");
        addGenerated("Search car, house, item...", "Поиск авто, дома, предмета...", "Buscar coche, casa, objeto...", "Szukaj auta, domu, przedmiotu...");
        addGenerated("Search contact or player", "Search contact or player", "Search contact or player", "Szukaj kontaktu lub gracza");
        addGenerated("Search contacts", "Search contacts", "Search contacts", "Szukaj kontaktów");
        addGenerated("Search listing", "Search listing", "Search listing", "Szukaj ogłoszenia");
        addGenerated("Search online players or services.", "Search online players or services.", "Search online players or services.", "Szukaj graczy online lub usług.");
        addGenerated("Search player", "Search player", "Search player", "Szukaj gracza");
        addGenerated("Search posts", "Search posts", "Search posts", "Szukaj postów");
        addGenerated("Search tasks", "Search tasks", "Search tasks", "Szukaj zadań");
        addGenerated("Searching for the nearest taxi. Can you send your location?", "Searching for the nearest taxi. Can you send your location?", "Searching for the nearest taxi. Can you send your location?", "Szukam najbliższej taksówki. Możesz wysłać lokalizację?");
        addGenerated("Searching for the nearest taxi. Share your location.", "Searching for the nearest taxi. Share your location.", "Searching for the nearest taxi. Share your location.", "Szukam najbliższej taksówki. Udostępnij lokalizację.");
        addGenerated("Searching number...", "Поиск номера...", "Buscando número...", "Szukanie numeru...");
        addGenerated("Selected", "Selected", "Selected", "Wybrane");
        addGenerated("Sell", "Sell", "Sell", "Sprzedaj");
        addGenerated("Seller", "Seller", "Seller", "Seller");
        addGenerated("Seller info", "Seller info", "Seller info", "Seller info");
        addGenerated("Seller: ", "Seller: ", "Seller: ", "Sprzedawca: ");
        addGenerated("Send", "Send", "Send", "Wyślij");
        addGenerated("Send a contact request.", "Send a contact request.", "Send a contact request.", "Wyślij prośbę o kontakt.");
        addGenerated("Sent a photo.", "Отправил фото.", "Sent a photo.", "Wysłał zdjęcie.");
        addGenerated("Service", "Service", "Service", "Usługa");
        // This label's translations are the ones the navigation hint quotes: "Установить",
        // "Fijar", "Ustaw".
        addGenerated("Set", "Установить", "Fijar", "Ustaw");
        addGenerated("Settings and actions", "Settings and actions", "Settings and actions", "Ustawienia i akcje");
        addGenerated("Share", "Share", "Share", "Udostępnij");
        addGenerated("Shared a location.", "Поделился местоположением.", "Shared a location.", "Udostępnił lokalizację.");
        addGenerated("Shared a new photo.", "Shared a new photo.", "Shared a new photo.", "Udostępnił nowe zdjęcie.");
        addGenerated("Shared a new post.", "Shared a new post.", "Shared a new post.", "Udostępnił nowy post.");
        addGenerated("Shared from gallery.", "Shared from gallery.", "Shared from gallery.", "Udostępniono z galerii.");
        addGenerated("Shared point", "Общая точка", "Punto compartido", "Udostępniony punkt");
        addGenerated("Shared to Gram", "Shared to Gram", "Shared to Gram", "Udostępniono w Gram");
        addGenerated("Sharing soon", "Sharing soon", "Sharing soon", "Udostępnianie wkrótce");
        addGenerated("Shopping", "Shopping", "Shopping", "Zakupy");
        addGenerated("Showcase", "Showcase", "Showcase", "Witryna");
        addGenerated("Silver", "Silver", "Silver", "Srebrny");
        addGenerated("Simple Voice Chat", "Simple Voice Chat", "Simple Voice Chat", "Simple Voice Chat");
        addGenerated("Social", "Social", "Social", "Społecznościowe");
        addGenerated("Speaker off", "Speaker off", "Speaker off", "Głośnik wyłączony");
        addGenerated("Speaker on", "Speaker on", "Speaker on", "Głośnik włączony");
        addGenerated("Specs", "Specs", "Specs", "Specs");
        addGenerated("Specs: ", "Характеристики: ", "Especificaciones: ", "Specyfikacja: ");
        addGenerated("Specs: year, km, room, condition", "Характеристики: год, км, комнаты, состояние", "Especificaciones: año, km, habitación, estado", "Specyfikacja: rok, km, pokój, stan");
        addGenerated("Specs: year/km/room", "Specs: year/km/room", "Specs: year/km/room", "Specyfikacja: rok/km/pokój");
        addGenerated("Square event preparations are underway.", "Square event preparations are underway.", "Square event preparations are underway.", "Trwają przygotowania do wydarzenia na placu.");
        addGenerated("Start a chat with an ID.", "Start a chat with an ID.", "Start a chat with an ID.", "Rozpocznij czat przez ID.");
        addGenerated("Status", "Status", "Status", "Status");
        addGenerated("Store", "Store", "Store", "Sklep");
        addGenerated("Story", "История", "Historia", "Relacja");
        addGenerated("System", "System", "System", "System");
        // A two-letter prefix with a trailing space. It is identical in every column, so the value
        // after it keeps its spacing.
        addGenerated("T: ", "T: ", "T: ", "T: ");
        addGenerated("Take a camera photo or screenshot first.", "Take a camera photo or screenshot first.", "Take a camera photo or screenshot first.", "Najpierw zrób zdjęcie kamerą lub zrzut ekranu.");
        // The Spanish and Polish columns translate the key name ("Espacio", "Spacja"), while
        // Russian keeps "Space" as written on the key.
        addGenerated("Tap / Space", "Нажатие / Space", "Toca / Espacio", "Klik / Spacja");
        addGenerated("Tap a case below to apply instantly.", "Tap a case below to apply instantly.", "Tap a case below to apply instantly.", "Dotknij etui poniżej, aby zastosować od razu.");
        addGenerated("Tap highlighted color", "Нажмите выделенный цвет", "Toca el color resaltado", "Kliknij podświetlony kolor");
        // The key name is in capitals in every column: "SPACE", "ESPACIO", "SPACJA".
        addGenerated("Tap or SPACE to jump", "Нажмите или SPACE для прыжка", "Toca o ESPACIO para saltar", "Kliknij lub SPACJA, aby skoczyć");
        addGenerated("Tap to apply", "Tap to apply", "Tap to apply", "Dotknij, aby zastosować");
        addGenerated("Tap to retry", "Нажмите, чтобы повторить", "Toca para reintentar", "Kliknij, aby spróbować ponownie");
        addGenerated("Tap to start", "Нажмите, чтобы начать", "Toca para empezar", "Kliknij, aby zacząć");
        addGenerated("Target ", "Target ", "Target ", "Cel ");
        addGenerated("Target cleared", "Цель очищена", "Objetivo borrado", "Cel wyczyszczony");
        addGenerated("Target coordinates", "Координаты цели", "Coordenadas del objetivo", "Współrzędne celu");
        addGenerated("Target set", "Цель установлена", "Objetivo fijado", "Cel ustawiony");
        addGenerated("Taxi in service", "Taxi in service", "Taxi in service", "Taksówka w usłudze");
        addGenerated("Taxi request for the hospital route was created.", "Taxi request for the hospital route was created.", "Taxi request for the hospital route was created.", "Utworzono prośbę o taksówkę do szpitala.");
        addGenerated("The appointment system is busy right now. Try again later.", "The appointment system is busy right now. Try again later.", "The appointment system is busy right now. Try again later.", "System wizyt jest teraz zajęty. Spróbuj później.");
        addGenerated("The appointment system is busy. Try later.", "The appointment system is busy. Try later.", "The appointment system is busy. Try later.", "System wizyt jest zajęty. Spróbuj później.");
        addGenerated("The coastal road is beautiful today.", "The coastal road is beautiful today.", "The coastal road is beautiful today.", "Nadmorska droga jest dziś piękna.");
        addGenerated("The coastal road is very crowded tonight.", "The coastal road is very crowded tonight.", "The coastal road is very crowded tonight.", "Nadmorska droga jest dziś bardzo zatłoczona.");
        addGenerated("The health unit received your message.", "The health unit received your message.", "The health unit received your message.", "Jednostka zdrowia odebrała twoją wiadomość.");
        addGenerated("The new buildings fit the city well.", "The new buildings fit the city well.", "The new buildings fit the city well.", "Nowe budynki dobrze pasują do miasta.");
        addGenerated("The new phone app turned out really good.", "The new phone app turned out really good.", "The new phone app turned out really good.", "Nowa aplikacja telefonu wyszła naprawdę dobrze.");
        addGenerated("The police station received your message.", "The police station received your message.", "The police station received your message.", "Posterunek policji odebrał twoją wiadomość.");
        addGenerated("The weather is clear today, a great time for a city tour.", "The weather is clear today, a great time for a city tour.", "The weather is clear today, a great time for a city tour.", "Dziś jest pogodnie, świetny czas na zwiedzanie miasta.");
        addGenerated("There is maintenance on the metro line.", "There is maintenance on the metro line.", "There is maintenance on the metro line.", "Na linii metra trwają prace konserwacyjne.");
        addGenerated("Three floor house, garden and parking area included.", "Трехэтажный дом, сад и парковка включены.", "Casa de tres plantas, jardín y aparcamiento incluidos.", "Trzypiętrowy dom, ogród i miejsce parkingowe w cenie.");
        addGenerated("Thunderstorm", "Гроза", "Tormenta", "Burza");
        addGenerated("Title / model", "Название / модель", "Título / modelo", "Tytuł / model");
        addGenerated("Today", "Today", "Today", "Dzisiaj");
        addGenerated("Today in Bramebex", "Сегодня в Bramebex", "Hoy en Bramebex", "Dzisiaj w Bramebex");
        addGenerated("Today reminders: ", "Напоминания сегодня: ", "Recordatorios de hoy: ", "Dzisiejsze przypomnienia: ");
        addGenerated("Tomorrow", "Tomorrow", "Tomorrow", "Jutro");
        addGenerated("Tools", "Tools", "Tools", "Narzędzia");
        // The Russian column uses a different word here from the one the "Best " row keeps in
        // English, so the two rows can differ in wording.
        addGenerated("Top: ", "Лучший: ", "Mejor: ", "Najlepszy: ");
        addGenerated("Track changed", "Track changed", "Track changed", "Utwór zmieniony");
        addGenerated("Track could not be played", "Track could not be played", "Track could not be played", "Nie udało się odtworzyć utworu");
        addGenerated("Traffic is heavy in the city center.", "Traffic is heavy in the city center.", "Traffic is heavy in the city center.", "W centrum miasta jest duży ruch.");
        addGenerated("Transparent", "Transparent", "Transparent", "Przezroczysty");
        addGenerated("Transport", "Transport", "Transport", "Transport");
        addGenerated("Transport service", "Transport service", "Transport service", "Usługa transportu");
        addGenerated("Trend", "Тренд", "Trend", "Trend");
        addGenerated("Trending Topics", "Популярные темы", "Trending Topics", "Popularne tematy");
        addGenerated("Trending topics and hashtags", "Популярные темы и хэштеги", "Trending topics and hashtags", "Popularne tematy i hashtagi");
        addGenerated("Try another category or search.", "Попробуйте другую категорию или поиск.", "Prueba otra categoría o búsqueda.", "Spróbuj innej kategorii lub wyszukaj.");
        addGenerated("Turn alerts off", "Turn alerts off", "Turn alerts off", "Wyłącz alerty");
        addGenerated("Turn alerts on", "Turn alerts on", "Turn alerts on", "Włącz alerty");
        addGenerated("Tweet", "Tweet", "Tweet", "Tweet");
        addGenerated("Tweet Detail", "Tweet Detail", "Tweet Detail", "Szczegóły tweeta");
        addGenerated("Tweet posted", "Tweet posted", "Tweet posted", "Tweet posted");
        addGenerated("Units were notified. Wait in a safe place.", "Units were notified. Wait in a safe place.", "Units were notified. Wait in a safe place.", "Jednostki powiadomione. Poczekaj w bezpiecznym miejscu.");
        addGenerated("Units were notified. Wait somewhere safe.", "Units were notified. Wait somewhere safe.", "Units were notified. Wait somewhere safe.", "Jednostki powiadomione. Poczekaj gdzieś bezpiecznie.");
        addGenerated("Unknown address", "Неизвестный адрес", "Dirección desconocida", "Nieznany adres");
        addGenerated("Unnamed item", "Unnamed item", "Unnamed item", "Przedmiot bez nazwy");
        addGenerated("Unnamed listing", "Unnamed listing", "Unnamed listing", "Unnamed listing");
        addGenerated("Unpin chat", "Открепить чат", "Desfijar chat", "Odepnij czat");
        addGenerated("Update request sent", "Update request sent", "Update request sent", "Update request sent");
        addGenerated("Use", "Use", "Use", "Użyj");
        addGenerated("Use + to post your first tweet.", "Use + to post your first tweet.", "Use + to post your first tweet.", "Użyj +, aby opublikować pierwszy tweet.");
        // The quoted button name has to match the "Set" row in each language: "Используйте
        // Установить", "Usa Fijar", "Użyj Ustaw". Renaming that label means editing this row too.
        addGenerated("Use Set to start navigation", "Используйте Установить для навигации", "Usa Fijar para iniciar navegación", "Użyj Ustaw, aby rozpocząć nawigację");
        addGenerated("Uses your Camera / Screenshots photos", "Uses your Camera / Screenshots photos", "Uses your Camera / Screenshots photos", "Używa zdjęć z kamery / zrzutów ekranu");
        addGenerated("Vehicle", "Vehicle", "Vehicle", "Pojazd");
        addGenerated("Vid", "Vid", "Vid", "Wid.");
        addGenerated("Video Call", "Video Call", "Video Call", "Wideorozmowa");
        addGenerated("Video call active", "Video call active", "Video call active", "Wideorozmowa aktywna");
        addGenerated("Video calling", "Video calling", "Video calling", "Połączenie wideo");
        addGenerated("Views", "Views", "Views", "Views");
        addGenerated("Views ", "Views ", "Views ", "Wyświetlenia ");
        addGenerated("Views: ", "Views: ", "Views: ", "Views: ");
        addGenerated("Visit City Hall for citizen registration.", "Visit City Hall for citizen registration.", "Visit City Hall for citizen registration.", "Odwiedź Ratusz, aby zarejestrować mieszkańca.");
        addGenerated("Visit city hall and police station.", "Visit city hall and police station.", "Visit city hall and police station.", "Odwiedź ratusz i posterunek policji.");
        addGenerated("Visit the hospital", "Visit the hospital", "Visit the hospital", "Odwiedź szpital");
        addGenerated("Volume", "Volume", "Volume", "Głośność");
        addGenerated("Vote saved", "Голос сохранен", "Vote saved", "Głos zapisany");
        addGenerated("Wallpapers set", "Wallpapers set", "Wallpapers set", "Tapety ustawione");
        addGenerated("Weekly market visit", "Weekly market visit", "Weekly market visit", "Cotygodniowa wizyta na rynku");
        addGenerated("Welcome back to Bramebex. Your phone system is active.", "С возвращением в Bramebex. Система телефона активна.", "Bienvenido de nuevo a Bramebex. Tu sistema telefónico está activo.", "Witaj ponownie w Bramebex. System telefonu jest aktywny.");
        addGenerated("Welcome to Bramebex City Hall.", "Welcome to Bramebex City Hall.", "Welcome to Bramebex City Hall.", "Witamy w Ratuszu Bramebex.");
        addGenerated("Welcome to Bramebex!", "Welcome to Bramebex!", "Welcome to Bramebex!", "Witamy w Bramebex!");
        addGenerated("What's happening?", "Что происходит?", "What's happening?", "Co się dzieje?");
        addGenerated("Which city service do you need?", "Which city service do you need?", "Which city service do you need?", "Jakiej usługi miejskiej potrzebujesz?");
        addGenerated("White Frost", "White Frost", "White Frost", "Biały szron");
        addGenerated("Wine Red", "Wine Red", "Wine Red", "Winna czerwień");
        addGenerated("World Time", "Мировое время", "Hora mundial", "Czas światowy");
        addGenerated("Write a title", "Write a title", "Write a title", "Wpisz tytuł");
        addGenerated("Write bio", "Напишите био", "Escribe bio", "Napisz bio");
        addGenerated("Write caption", "Напишите подпись", "Escribir pie", "Napisz podpis");
        addGenerated("Write caption:", "Напишите подпись:", "Escribir pie:", "Napisz podpis:");
        addGenerated("Write listing title", "Write listing title", "Write listing title", "Write listing title");
        addGenerated("Write message", "Напишите сообщение", "Escribe mensaje", "Napisz wiadomość");
        addGenerated("Write tweet", "Write tweet", "Write tweet", "Write tweet");
        // "X: enlarge" and "X: shrink" on the next row keep the key letter X untranslated in every
        // column.
        addGenerated("X: enlarge", "X: enlarge", "X: enlarge", "X: powiększ");
        addGenerated("X: shrink", "X: shrink", "X: shrink", "X: zmniejsz");
        addGenerated("You are already in a call", "You are already in a call", "You are already in a call", "Jesteś już w połączeniu");
        addGenerated("You can call players from contacts", "You can call players from contacts", "You can call players from contacts", "Możesz dzwonić do graczy z kontaktów");
        addGenerated("You can only edit your own listing.", "You can only edit your own listing.", "You can only edit your own listing.", "You can only edit your own listing.");
        addGenerated("You can only remove your own listing.", "You can only remove your own listing.", "You can only remove your own listing.", "You can only remove your own listing.");
        addGenerated("You cannot add yourself", "Нельзя добавить себя", "You cannot add yourself", "Nie możesz dodać siebie");
        addGenerated("You cannot buy your own listing.", "You cannot buy your own listing.", "You cannot buy your own listing.", "You cannot buy your own listing.");
        addGenerated("You need to visit City Hall for citizen registration.", "You need to visit City Hall for citizen registration.", "You need to visit City Hall for citizen registration.", "Musisz odwiedzić Ratusz w celu rejestracji mieszkańca.");
        addGenerated("Your location", "Ваше местоположение", "Tu ubicación", "Twoja lokalizacja");
        addGenerated("Your message was received.", "Your message was received.", "Your message was received.", "Twoja wiadomość została odebrana.");
        addGenerated("Your message was saved to the Bramebex system.", "Your message was saved to the Bramebex system.", "Your message was saved to the Bramebex system.", "Twoja wiadomość została zapisana w systemie Bramebex.");
        addGenerated("Your message was sent to health services.", "Your message was sent to health services.", "Your message was sent to health services.", "Twoja wiadomość została wysłana do służby zdrowia.");
        addGenerated("Your post was shared.", "Your post was shared.", "Your post was shared.", "Twój post został udostępniony.");
        addGenerated("Your report was recorded.", "Your report was recorded.", "Your report was recorded.", "Twoje zgłoszenie zostało zapisane.");
        addGenerated("Your request was received by City Hall.", "Your request was received by City Hall.", "Your request was received by City Hall.", "Twoja prośba została odebrana przez Ratusz.");
        addGenerated("Your taxi request was received.", "Your taxi request was received.", "Your taxi request was received.", "Twoja prośba o taksówkę została odebrana.");
        // Lowercase keys sort after every capitalised key, so they come last in the list.
        addGenerated("add", "add", "add", "dodaj");
        addGenerated("alerts", "alerts", "alerts", "alerty");
        addGenerated("audio", "audio", "audio", "audio");
        addGenerated("foods", "foods", "foods", "jedzenie");
        addGenerated("for your phone", "for your phone", "for your phone", "na twój telefon");
        addGenerated("item", "item", "item", "przedmiot");
        addGenerated("keys", "keys", "keys", "klawisze");
        addGenerated("left", "left", "left", "left");
        addGenerated("listing", "listing", "listing", "ogłoszenie");
        addGenerated("phonecity.example", "phonecity.example", "phonecity.example", "phonecity.example");
        // "min" and "min " on the next row are two keys; the second carries a trailing space in
        // every column for text that follows it.
        addGenerated("min", "min", "min", "min");
        addGenerated("min ", "min ", "min ", "min ");
        addGenerated("mute", "mute", "mute", "wycisz");
        addGenerated("notifications", "notifications", "notifications", "powiadomienia");
        addGenerated("official message", "official message", "official message", "oficjalna wiadomość");
        addGenerated("phone message", "phone message", "phone message", "wiadomość telefonu");
        // A suffix that starts with the unit letter "s". Written after a count of 12 it reads "12s
        // before posting again.", so the number must sit directly against it with no space.
        addGenerated("s before posting again.", "s before posting again.", "s before posting again.", "s before posting again.");
        // Same suffix shape as the row above. Written after 30 it reads "30s until refresh" in
        // English and "30s do odświeżenia" in Polish.
        addGenerated("s until refresh", "s until refresh", "s until refresh", "s do odświeżenia");
        addGenerated("steps", "steps", "steps", "kroki");
        addGenerated("to start", "to start", "to start", "aby zacząć");
        addGenerated("today", "today", "today", "dzisiaj");
        addGenerated("unread", "unread", "unread", "nieprzeczytane");
        addGenerated("video", "video", "video", "wideo");
        addGenerated("x16 stack • Fresh mined • Trade ok", "стак x16 • свежая добыча • обмен OK", "stack x16 • recién minado • comercio OK", "stos x16 • świeżo wydobyte • handel OK");
        // The "↻" glyph leads the text in every column, so the icon stays first whichever language
        // is shown.
        addGenerated("↻ You retweeted", "↻ You retweeted", "↻ You retweeted", "↻ Retweetowałeś");
    }
}
