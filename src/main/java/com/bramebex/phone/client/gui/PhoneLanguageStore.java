/*
 * Translates the phone screens' fixed UI strings among English, Turkish, Russian, Spanish and
 * Polish, using one language setting shared by the whole class. Class initialization fills three
 * HashMaps keyed by the exact English text: first a block of add calls, then ten batch methods in
 * a fixed order. A later write to a key replaces an earlier one, except that calls routed through
 * addGenerated keep any Russian or Spanish entry already present. Callers use t, which maps a
 * short key to a text call, or call a text overload directly. English and Turkish always come from
 * the arguments; the other languages come from arguments or a map lookup, which falls back to the
 * English text when the key is missing.
 */
package com.bramebex.phone.client.gui;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the class acts as one store for the whole process. There is no
 * instance state, and every caller reads the same three maps and the same current language. The
 * JVM runs the static initializer below the first time the class is used, and the maps are filled
 * before any of the public static methods can return a value.
 */
public class PhoneLanguageStore {
	/**
	 * The constants are compared by identity in the is* checks and switched on in nextLanguage,
	 * getLanguageName and the three text overloads. Those switches are expressions with no default
	 * branch, so Java requires each one to cover every constant. Adding a language therefore stops
	 * all five from compiling until each gets a case. At that point a maintainer also has to
	 * decide whether the new language gets a map of its own or, like TR, comes only from caller
	 * arguments.
	 */
	public enum Language {
		EN, TR, RU, ES, PL
	}

	/**
	 * Starts as EN, so until nextLanguage is first called every text overload returns its first
	 * argument and no map is read. In the shown code only nextLanguage assigns this field. text
	 * reads it on every call, so switching language changes the result of the next lookup, while
	 * strings a caller has already built and kept stay in the old language.
	 */
	private static Language currentLanguage = Language.EN;

	/**
	 * Russian wording keyed by the exact English string, so case, punctuation and spacing must all
	 * match. "Airplane Mode" and "Airplane mode" are two separate entries, and so are "Brightness"
	 * and "Brightness: ". The shown code writes this map only from the static initializer and the
	 * helpers it calls. After that the map is only read, through getOrDefault in the two-argument
	 * text overload.
	 */
	private static final Map<String, String> RUSSIAN_TEXT = new HashMap<>();
	/**
	 * Spanish counterpart of RUSSIAN_TEXT, with the same keys and the same write order. Only the
	 * two-argument text overload reads it. The four- and five-argument overloads take Spanish from
	 * their own arguments, so an entry here has no effect on those calls. For example, t("post")
	 * passes "Publicar" directly, and the map's value for "Post" is never consulted on that path.
	 */
	private static final Map<String, String> SPANISH_TEXT = new HashMap<>();
	/**
	 * Polish wording keyed by English. Both the two-argument and the four-argument text overloads
	 * read it, so it serves more call sites than the other two maps. In Polish, t("home") looks up
	 * "Home" here and gets "Strona", even though that call passes its Russian and Spanish as
	 * arguments and never touches their maps.
	 */
	private static final Map<String, String> POLISH_TEXT = new HashMap<>();

	static {
		// These add calls run first during class initialization. Each batch method called at the
		// end of this block runs afterwards and can replace any value set here. "Settings" is
		// registered again a few lines down with the same Russian and Spanish; that second put
		// overwrites the entry with an identical pair, so each map still holds exactly one entry
		// for the key.
		add("Settings", "Настройки", "Ajustes");
		// These values are not the final ones. addFinalUiTranslations later stores the short
		// "Поиск", "Buscar" and Polish "Szukaj" for this key, so t("search_settings") returns
		// those short forms in every language except English and Turkish.
		add("Search settings", "Поиск настроек", "Buscar ajustes");

		add("General", "Основные", "General");
		// t("airplane") sends this key but passes Russian and Spanish as arguments, so on that
		// path only the Polish entry is used: "Samolot", from addPolishTranslations. The Russian
		// and Spanish values stored here are reached only by two-argument text calls that pass
		// "Air".
		add("Air", "Авиа", "Avión");

		// Capital-M key. addFinalUiTranslations later replaces its values with "Авиарежим", "Modo
		// avión" and the Polish "Tryb samol.", and that is what t("airplane_mode") returns in
		// Polish. The lower-case "Airplane mode" on the next line is a separate key with its own
		// values.
		add("Airplane Mode", "Авиарежим", "Modo avión");
		// A separate key from the line above because lookups are case-sensitive.
		// t("airplane_mode_weather") uses this spelling. No later batch writes it, so Polish stays
		// "Tryb samolotowy" from addPolishTranslations, while the capital-M key ends with the
		// shorter "Tryb samol.".
		add("Airplane mode", "Авиарежим", "Modo avión");
		add("Airplane mode on", "Авиарежим включен", "Modo avión activado");
		add("Airplane mode off", "Авиарежим выключен", "Modo avión desactivado");
		add("Airplane mode is on", "Авиарежим включен", "El modo avión está activado");

		// The final values come from addFinalUiTranslations: "Уведомл.", "Notif." and "Powiad.".
		// t("notifications") passes full Russian and Spanish words as arguments, so through that
		// call Russian shows "Уведомления". Polish is read from the map on that path, so it shows
		// the short "Powiad.".
		add("Notifications", "Уведомления", "Notificaciones");
		add("Notifications on", "Уведомления включены", "Notificaciones activadas");
		add("Notifications off", "Уведомления выключены", "Notificaciones desactivadas");

		add("Sounds", "Звуки", "Sonidos");
		add("Sounds on", "Звуки включены", "Sonidos activados");
		add("Sounds off", "Звуки выключены", "Sonidos desactivados");

		add("Brightness", "Яркость", "Brillo");
		// The trailing space is part of the key and matches what t("brightness_toast") sends. A
		// caller that trimmed the string would miss this entry, and getOrDefault would return the
		// English text instead of a translation. The plain "Brightness" key above is a different
		// entry.
		add("Brightness: ", "Яркость: ", "Brillo: ");

		add("Appearance", "Внешний вид", "Apariencia");
		add("Theme Color", "Цвет темы", "Color del tema");
		// The lower-case c makes this a different key from "Theme Color" on the line above.
		// addFinalUiTranslations shortens only the capital-C key, whose Spanish becomes "Color".
		// This toast prefix keeps "Color del tema: " with its trailing space, and its Polish stays
		// "Kolor motywu: " from addPolishTranslations.
		add("Theme color: ", "Цвет темы: ", "Color del tema: ");

		// addFinalUiTranslations later replaces these values with "Темная", "Modo oscuro" and
		// "Ciemny". Only the plain "Dark Mode" key changes; "Dark Mode on" is a separate key and
		// keeps its longer wording in all three languages.
		add("Dark Mode", "Темный режим", "Modo oscuro");
		add("Light Mode", "Светлый режим", "Modo claro");
		add("Dark Mode on", "Темный режим включен", "Modo oscuro activado");
		add("Light Mode on", "Светлый режим включен", "Modo claro activado");

		add("Languages", "Языки", "Idiomas");
		add("Language", "Язык", "Idioma");

		add("Phone Case", "Чехол телефона", "Funda del teléfono");
		add("Phone Version", "Версия телефона", "Versión del teléfono");
		add("Phone ID #", "ID телефона #", "ID de teléfono #");

		// Spanish ends as "Act.", not "Encendido", because addFinalUiTranslations overwrites all
		// three languages for "On". Its Russian and Polish values, "Вкл." and "Wł.", are the same
		// as the ones set here and in addPolishTranslations, so only Spanish visibly changes.
		add("On", "Вкл.", "Encendido");
		// The final Spanish value is "Des." from addFinalUiTranslations, which replaces "Apagado".
		// Russian "Выкл." and Polish "Wył." come through that batch unchanged.
		add("Off", "Выкл.", "Apagado");
		add("Low", "Низкая", "Bajo");
		add("Medium", "Средняя", "Medio");
		// Polish for this key ends as "Drogie", not "Wysoki". addPolishTranslations writes "High"
		// twice, and the second call, placed next to "Cheap", replaces the first. Russian
		// "Высокая" and Spanish "Alto" are unaffected because addPl writes only the Polish map.
		add("High", "Высокая", "Alto");
		add("Very Low", "Очень низкая", "Muy bajo");
		add("Very High", "Очень высокая", "Muy alto");

		// Apps
		add("Phone", "Телефон", "Teléfono");
		// The grouping comments in this block are only labels. Within the block, a later add call
		// for the same key replaces an earlier one, and every entry here can still be replaced by
		// the batch methods called at the end.
		add("Contacts", "Контакты", "Contactos");
		add("Messages", "Сообщения", "Mensajes");
		// Second registration of "Settings", with the same Russian and Spanish as the first line
		// of the block, so the map entries end up unchanged.
		add("Settings", "Настройки", "Ajustes");
		add("Gallery", "Галерея", "Galería");
		// t("music") passes Russian and Spanish as arguments, so these two values are reached only
		// through two-argument text("Music", …) calls. For that t call, Polish still comes from
		// the map: "Muzyka".
		add("Music", "Музыка", "Música");

		add("Tasks", "Задачи", "Tareas");
		// This key is the app name. t("weather") does not send it; it sends "Bramebex 22C"
		// instead. addFinalUiTranslations later writes "Погода", "Clima" and "Pogoda" for this
		// key, the same values as here plus Polish.
		add("Weather", "Погода", "Clima");
		add("Calendar", "Календарь", "Calendario");
		add("Notes", "Заметки", "Notas");

		// Replaced later by addFinalUiTranslations with "Маркет", "Mercado" and "Rynek". That
		// batch stores the same three values for "Marketplace", so both keys read alike in every
		// language.
		add("Market", "Рынок", "Mercado");
		add("Cases", "Чехлы", "Fundas");
		add("Wallpaper", "Обои", "Fondo");

		add("Library", "Библиотека", "Biblioteca");
		add("Calculator", "Калькулятор", "Calculadora");
		// addFinalUiTranslations later shortens this to "Библиотека", "Biblioteca" and
		// "Biblioteka", the same values the plain "Library" key ends with.
		add("App Library", "Библиотека приложений", "Biblioteca de apps");
		// Reached by t("search"), which passes Russian and Spanish as arguments. In Polish that
		// call reads this key from the Polish map and gets "Szukaj".
		add("Search", "Поиск", "Buscar");
		add("Search apps", "Поиск приложений", "Buscar aplicaciones");
		add("Suggestions", "Предложения", "Sugerencias");
		add("Categories", "Категории", "Categorías");
		add("Results", "Результаты", "Resultados");
		// Both t("no_results") and t("no_results_found") send this exact string, so they always
		// return the same text. The final values are the shorter ones from addFinalUiTranslations:
		// "Нет результатов.", "Sin resultados." and "Brak wyników.".
		add("No results found.", "Ничего не найдено.", "No se encontraron resultados.");

		// Control Center / Notifications
		add("Control Center", "Пункт управления", "Centro de control");
		// addCompleteTranslations later writes this key with weather wording, "Ясно", "Despejado"
		// and "Pogodnie", and no later batch changes it. Any text("Clear", …) call therefore
		// returns the weather form. Each map holds one value per key, so a caller that needs other
		// wording has to pass a different English string.
		add("Clear", "Очистить", "Borrar");
		add("Alerts", "Оповещения", "Alertas");
		// "Dark" and "Dark Mode" are separate keys. addFinalUiTranslations sets "Темная" for "Dark
		// Mode", which matches the Russian here. Spanish differs: this key keeps "Oscuro", while
		// "Dark Mode" has "Modo oscuro".
		add("Dark", "Темная", "Oscuro");
		add("Sound", "Звук", "Sonido");
		add("Media", "Медиа", "Medios");
		add("No media playing", "Медиа не воспроизводится", "No hay medios reproduciéndose");
		add("Recent Notifications", "Недавние уведомления", "Notificaciones recientes");
		// The trailing period makes this a different key from "No new notifications".
		// addFinalUiTranslations writes both with the same short values, "Нет новых", "Sin nuevas"
		// and "Brak nowych", so either spelling resolves to the same text.
		add("No new notifications.", "Новых уведомлений нет.", "No hay notificaciones nuevas.");
		add("Notification", "Уведомление", "Notificación");
		// Capital "Now" and lower-case "now" on the next line are distinct keys, each with a
		// translation in matching case. t("now") sends the capitalized one, so a caller that sends
		// the lower-case string gets "сейчас" rather than "Сейчас".
		add("Now", "Сейчас", "Ahora");
		add("now", "сейчас", "ahora");
		add("You", "Вы", "Tú");
		add("Unknown", "Неизвестно", "Desconocido");

		// Common buttons
		add("Add", "Добавить", "Añadir");
		// t("save"), t("edit") and t("add") pass Russian and Spanish as arguments. For them only
		// Polish is read from the map: "Zapisz", "Edytuj" and "Dodaj".
		add("Save", "Сохранить", "Guardar");
		add("Edit", "Изменить", "Editar");
		// Spanish ends as "Listo", not "Hecho", because addFinalUiTranslations overwrites this
		// key. t("done") therefore shows "Listo" in Spanish, "Готово" in Russian and "Gotowe" in
		// Polish.
		add("Done", "Готово", "Hecho");

		// Locations
		add("Home", "Домой", "Inicio");
		add("City", "Город", "Ciudad");
		add("Police", "Полиция", "Policía");
		add("Hospital", "Больница", "Hospital");
		add("Taxi", "Такси", "Taxi");
		// t("city_hall_short") sends this key. t("city_hall") sends "Bramebex City Hall" instead,
		// which is registered right after the comment below.
		add("City Hall", "Мэрия", "Ayuntamiento");
		// The city name stays in Latin script in both the Russian and the Spanish text, as in the
		// other Bramebex entries.
		add("Bramebex City Hall", "Мэрия Bramebex", "Ayuntamiento de Bramebex");
		// t("city_services") sends this key. Polish is "Usługi miasta", set by
		// addGeneratedTranslations; no later batch writes the key.
		add("City services", "Городские службы", "Servicios de la ciudad");
		add("Health services", "Медицинские службы", "Servicios de salud");
		add("Transport service", "Транспортная служба", "Servicio de transporte");
		add("Police Station", "Полицейский участок", "Comisaría");
		add("Emergency and security", "Экстренные службы и безопасность", "Emergencia y seguridad");
		add("Service", "Служба", "Servicio");
		add("Players and services", "Игроки и службы", "Jugadores y servicios");
		add("Online", "Онлайн", "En línea");
		// Spanish for this key ends as "Jugador activo". addGramTranslations cannot change it,
		// because addGenerated keeps an existing Spanish entry. addDeepLanguageFixes then writes
		// it unconditionally. t("online_player") returns that value.
		add("Online player", "Игрок онлайн", "Jugador en línea");
		// The capital P and the plural make this a separate key from "Online player".
		// t("online_players") uses it, and Polish comes from addPolishTranslations as "Gracze
		// online".
		add("Online Players", "Игроки онлайн", "Jugadores en línea");
		add("Player contact", "Контакт игрока", "Contacto de jugador");
		add("Player not found.", "Игрок не найден.", "Jugador no encontrado.");
		add("Player is offline", "Игрок не в сети", "El jugador está desconectado");
		add("Only players can be called", "Звонить можно только игрокам", "Solo se puede llamar a jugadores");
		add("NPC / Service", "NPC / Служба", "NPC / Servicio");
		add("NPC calls", "Вызовы NPC", "Llamadas de NPC");
		add("NPC calls disabled", "Вызовы NPC отключены", "Llamadas de NPC desactivadas");
		add("NPCs cannot be called", "NPC нельзя вызвать", "No se puede llamar a NPC");
		add("NPCs and services cannot be called", "NPC и службам нельзя звонить", "No se puede llamar a NPC ni servicios");

		// Calls
		add("Call", "Позвонить", "Llamar");
		add("Calling", "Вызов", "Llamando");
		// Registered again in the Tasks block below with identical values, so the second put
		// leaves the entry unchanged. Polish comes from addPolishTranslations as "Połączenie
		// przychodzące".
		add("Incoming call", "Входящий вызов", "Llamada entrante");
		// Capital C here and lower-case "Missed call" in the call-status block are different keys.
		// t("missed_call") uses this one. Polish is "Nieodebrane połączenie" from
		// addPolishTranslations.
		add("Missed Call", "Пропущенный вызов", "Llamada perdida");
		add("Call History", "История вызовов", "Historial de llamadas");
		add("Recent calls", "Недавние вызовы", "Llamadas recientes");
		add("Call history is empty.", "История вызовов пуста.", "El historial de llamadas está vacío.");
		add("Call log is clean", "Журнал вызовов пуст", "El registro de llamadas está limpio");
		add("Hang up", "Сбросить", "Colgar");
		// t("end_call") and t("end_short") both send "End", each with different Turkish. In
		// Russian, Spanish and Polish they therefore return the same "Завершить", "Finalizar" and
		// "Zakończ"; only Turkish tells them apart.
		add("End", "Завершить", "Finalizar");
		add("Answer", "Ответить", "Responder");
		add("Reject", "Отклонить", "Rechazar");
		// Lower-case c. "Video Call" is a separate key, set by addGeneratedTranslations and
		// replaced by addCompleteTranslations. t("video_call") uses this spelling.
		add("Video call", "Видеозвонок", "Videollamada");
		add("Video call active", "Видеозвонок активен", "Videollamada activa");
		add("Video calling", "Видеовызов", "Llamada de video");
		add("Camera", "Камера", "Cámara");
		add("Camera on", "Камера включена", "Cámara encendida");
		add("Camera off", "Камера выключена", "Cámara apagada");
		add("Microphone on", "Микрофон включен", "Micrófono encendido");
		add("Microphone off", "Микрофон выключен", "Micrófono apagado");
		add("Speaker on", "Динамик включен", "Altavoz encendido");
		add("Speaker off", "Динамик выключен", "Altavoz apagado");
		add("Photo", "Фото", "Foto");

		// Gallery
		add("Photos", "Фотографии", "Fotos");
		// Lower-case key used by t("photo_lower"). Because keys are case-sensitive, the later
		// batches' writes to "Photo" do not affect it.
		add("photo", "фото", "foto");
		add("No photo in gallery", "В галерее нет фото", "No hay fotos en la galería");
		add("Use screenshots or camera.", "Используйте скриншоты или камеру.", "Usa capturas o la cámara.");
		add("Albums", "Альбомы", "Álbumes");
		add("Recent", "Недавние", "Recientes");
		add("Share to Gram", "Поделиться в Gram", "Compartir en Gram");
		add("Use in Messages", "Использовать в сообщениях", "Usar en Mensajes");
		add("Cannot share in airplane mode", "Нельзя поделиться в авиарежиме", "No se puede compartir en modo avión");
		add("Cannot send in airplane mode", "Нельзя отправить в авиарежиме", "No se puede enviar en modo avión");
		add("Photo could not be loaded", "Не удалось загрузить фото", "No se pudo cargar la foto");

		// Messages
		add("Message", "Сообщение", "Mensaje");
		add("New Message", "Новое сообщение", "Nuevo mensaje");
		add("Search messages", "Поиск сообщений", "Buscar mensajes");
		add("No messages yet.", "Сообщений пока нет.", "Aún no hay mensajes.");
		add("Send the first message.", "Отправьте первое сообщение.", "Envía el primer mensaje.");
		// The final values are the shortened "Чат по ID.", "Chat por ID." and "Czat przez ID."
		// from addFinalUiTranslations; t("start_chat_by_id") returns those.
		add("Start a chat with an ID.", "Начните чат по ID.", "Inicia un chat con un ID.");
		add("Enter ID", "Введите ID", "Introduce ID");
		add("ID cannot be empty", "ID не может быть пустым", "El ID no puede estar vacío");
		add("Location sent", "Местоположение отправлено", "Ubicación enviada");
		// The final values come from addFinalUiTranslations: "К месту", "Ir al lugar" and "Idź do
		// celu". They replace the Polish "Przejdź do lokalizacji" that addGeneratedTranslations
		// had stored, and t("go_to_location") returns them.
		add("Go to Location", "Перейти к месту", "Ir a la ubicación");
		add("Open in GPS", "Открыть в GPS", "Abrir en GPS");
		add("Shared Location", "Общее местоположение", "Ubicación compartida");
		add("Cannot send messages in airplane mode", "Нельзя отправлять сообщения в авиарежиме", "No se pueden enviar mensajes en modo avión");
		add("Cannot send photos in airplane mode", "Нельзя отправлять фото в авиарежиме", "No se pueden enviar fotos en modo avión");
		add("Cannot send location in airplane mode", "Нельзя отправить местоположение в авиарежиме", "No se puede enviar la ubicación en modo avión");
		add("Cannot start chat in airplane mode", "Нельзя начать чат в авиарежиме", "No se puede iniciar un chat en modo avión");

		// Tasks / Calendar / Notes
		add("Reminder is due now.", "Напоминание сработало.", "El recordatorio vence ahora.");
		add("Reminder title", "Название напоминания", "Título del recordatorio");
		add("No reminders.", "Напоминаний нет.", "No hay recordatorios.");
		add("Tomorrow", "Завтра", "Mañana");
		add("Reminder deleted", "Напоминание удалено", "Recordatorio eliminado");
		add("Reminder updated", "Напоминание обновлено", "Recordatorio actualizado");
		add("Reminder added", "Напоминание добавлено", "Recordatorio añadido");
		add("Write a title", "Введите заголовок", "Escribe un título");
		add("New reminder", "Новое напоминание", "Nuevo recordatorio");
		add("Pay city tax", "Оплатить городской налог", "Pagar impuesto municipal");
		add("Weekly market visit", "Еженедельный визит на рынок", "Visita semanal al mercado");
		add("Outgoing call", "Исходящий вызов", "Llamada saliente");
		// Repeats the "Incoming call" entry from the Calls block with the same values, so this put
		// changes nothing in either map.
		add("Incoming call", "Входящий вызов", "Llamada entrante");

		// Call status / Marketplace
		add("Missed call", "Пропущенный вызов", "Llamada perdida");
		add("Rejected", "Отклонено", "Rechazada");
		add("Cancelled", "Отменено", "Cancelada");
		add("Completed", "Завершено", "Completada");
		// "Marketplace" here and "Market" both end with Russian "Маркет" after
		// addFinalUiTranslations, which also writes this key with Polish "Rynek".
		add("Marketplace", "Маркет", "Mercado");
		add("Item name", "Название предмета", "Nombre del objeto");
		add("My listings", "Мои объявления", "Mis anuncios");
		add("No active listings.", "Активных объявлений нет.", "No hay anuncios activos.");
		add("You have no listings.", "У вас нет объявлений.", "No tienes anuncios.");
		add("Write item name", "Введите название предмета", "Escribe el nombre del objeto");
		// addFinalUiTranslations shortens both price messages. This one becomes "Цена = число",
		// "Precio numérico" and "Cena liczbą"; the next one becomes "Цена > 0", "Precio > 0" and
		// "Cena > 0".
		add("Price must be a number", "Цена должна быть числом", "El precio debe ser un número");
		add("Price must be positive", "Цена должна быть положительной", "El precio debe ser positivo");
		add("Publish request sent", "Запрос на публикацию отправлен", "Solicitud de publicación enviada");
		// addBankTranslations registers the same key with the same Russian and Spanish and the
		// Polish "Brak połączenia", so the bank and marketplace screens share one message.
		add("Not connected", "Нет подключения", "Sin conexión");
		add("This is your listing", "Это ваше объявление", "Este anuncio es tuyo");
		add("Unnamed item", "Предмет без названия", "Objeto sin nombre");
		add("Fresh wheat x32", "Свежая пшеница x32", "Trigo fresco x32");
		add("Iron ingot x16", "Железный слиток x16", "Lingote de hierro x16");
		add("Cooked cod x20", "Жареная треска x20", "Bacalao cocinado x20");

		// App Library categories/details
		add("Mini game", "Мини-игра", "Minijuego");
		add("Utility app", "Утилита", "Aplicación útil");
		add("Reaction game", "Игра на реакцию", "Juego de reacción");

		// Notes details
		add("Title", "Заголовок", "Título");
		add("Content", "Содержимое", "Contenido");
		add("No notes yet.", "Заметок пока нет.", "Aún no hay notas.");
		add("Note deleted", "Заметка удалена", "Nota eliminada");
		add("Status updated", "Статус обновлен", "Estado actualizado");
		add("Works in airplane mode too", "Работает и в авиарежиме", "También funciona en modo avión");
		add("Write something first", "Сначала что-нибудь напишите", "Escribe algo primero");
		add("Note saved", "Заметка сохранена", "Nota guardada");
		add("Untitled note", "Заметка без названия", "Nota sin título");
		add("No content", "Нет содержимого", "Sin contenido");

		// Tasks details
		add("City Checklist", "Городской список", "Lista de ciudad");
		add("Visit city hall and police station.", "Посетите мэрию и полицейский участок.", "Visita el ayuntamiento y la comisaría.");
		add("Shopping", "Покупки", "Compras");
		add("Buy bread, fish, and torches.", "Купить хлеб, рыбу и факелы.", "Comprar pan, pescado y antorchas.");

		// Customization
		add("Home wallpaper set", "Обои домашнего экрана установлены", "Fondo de inicio aplicado");
		add("Lock wallpaper set", "Обои экрана блокировки установлены", "Fondo de bloqueo aplicado");
		add("Wallpapers set", "Обои установлены", "Fondos aplicados");

		// City tasks list
		add("City tasks", "Городские задачи", "Tareas de la ciudad");
		add("Meet the City Hall", "Встретиться в мэрии", "Reúnete con el ayuntamiento");
		add("Complete city registration", "Завершите городскую регистрацию", "Completa el registro de la ciudad");
		add("Go to the police station", "Идите в полицейский участок", "Ve a la comisaría");
		add("Identity check", "Проверка личности", "Control de identidad");
		add("Visit the hospital", "Посетите больницу", "Visita el hospital");
		add("Get a health report", "Получите медицинскую справку", "Obtén un informe médico");
		add("Find the taxi stand", "Найдите стоянку такси", "Encuentra la parada de taxi");
		add("Learn city transport", "Изучите городской транспорт", "Aprende el transporte de la ciudad");
		// t("new_status") sends this key. Polish comes from addPolishTranslations as "Nowe".
		add("New", "Новое", "Nuevo");
		add("Waiting", "Ожидает", "Esperando");
		// The trailing space is part of the key, matching t("task_prefix"). Polish is "Zadanie: "
		// from addPolishTranslations and also ends in a space.
		add("Task: ", "Задача: ", "Tarea: ");

		// Phone cases
		add("Midnight Black", "Полночный черный", "Negro medianoche");
		add("Silver", "Серебряный", "Plateado");
		add("White Frost", "Белый иней", "Blanco escarcha");
		add("Navy Blue", "Темно-синий", "Azul marino");
		add("Forest Green", "Лесной зеленый", "Verde bosque");
		add("Wine Red", "Винно-красный", "Rojo vino");
		add("Transparent", "Прозрачный", "Transparente");
		add("Gold Luxury", "Золотой люкс", "Lujo dorado");
		add("Pink Blossom", "Розовый цвет", "Flor rosa");
		add("Creeper Case", "Чехол Creeper", "Funda Creeper");
		add("Police Blue", "Полицейский синий", "Azul policía");

		// Home/status
		add("Bramebex City", "Город Bramebex", "Ciudad Bramebex");
		add("Communication", "Связь", "Comunicación");
		add("Social", "Соцсети", "Social");
		add("Tools", "Инструменты", "Herramientas");
		add("Store", "Магазин", "Tienda");
		// The Russian here is "Здоровье", the same as for "Health". addFinalUiTranslations later
		// replaces it with "Жизнь", along with Spanish "Vida" and Polish "Styl życia".
		add("Lifestyle", "Здоровье", "Estilo de vida");
		add("Customization", "Настройка", "Personalización");
		add("Games", "Игры", "Juegos");
		add("Mail", "Почта", "Correo");
		// Russian and Spanish match "Store". Polish takes two values in turn:
		// addGeneratedTranslations sets "Kopalnia", then addFinalUiTranslations stores "Sklep"
		// along with "Магазин" and "Tienda", which is the final state.
		add("Mine", "Магазин", "Tienda");
		add("Health", "Здоровье", "Salud");
		add("Calc", "Кальк.", "Calc.");
		add("Jump", "Прыжок", "Salto");
		// Russian ends as "Цвета". addCompleteTranslations sets "ColorTap" in all three languages,
		// then addFinalUiTranslations restores "Цвета" while keeping "ColorTap" for Spanish and
		// Polish. The spaced key "Color Tap" ends with the same Russian.
		add("ColorTap", "Цвета", "ColorTap");
		add("Airplane", "Авиа", "Avión");
		add("alerts", "оповещ.", "alertas");
		add("Playing", "Играет", "Reproduciendo");
		add("Paused", "Пауза", "En pausa");
		add("Lock", "Блок.", "Bloq.");
		add("Both", "Оба", "Ambos");
		add("All", "Все", "Todo");
		add("item", "товар", "artículo");
		// The leading space is part of the key. Its Russian " Место" and Spanish " Ubicación"
		// survive the later addGenerated call for this key, which passes " Location" in every
		// language: that call uses putIfAbsent for Russian and Spanish and sets only the Polish, "
		// Lokalizacja".
		add(" Location", " Место", " Ubicación");
		add("Call rejected", "Вызов отклонен", "Llamada rechazada");
		add("Call ended", "Вызов завершен", "Llamada finalizada");
		add("City notification", "Городское уведомление", "Notificación de ciudad");
		add("New notification", "Новое уведомление", "Nueva notificación");
		add("Goal", "Цель", "Meta");
		add("Current case", "Текущий чехол", "Funda actual");
		add("Tap a case below to apply instantly.", "Нажмите на чехол ниже, чтобы применить.", "Toca una funda para aplicarla.");
		add("Choose Case", "Выбрать чехол", "Elegir funda");
		add("Selected", "Выбрано", "Seleccionada");
		// The Russian here is the short "Нажмите". addGeneratedTranslations passes this key later
		// but cannot replace an existing Russian or Spanish entry, so "Нажмите" and "Tocar"
		// remain. Polish becomes "Dotknij, aby zastosować".
		add("Tap to apply", "Нажмите", "Tocar");

		// Weather / events
		add("Bramebex Clear", "Bramebex ясно", "Bramebex despejado");
		add("Bramebex Thunder", "Bramebex гроза", "Tormenta en Bramebex");
		add("Bramebex Rain", "Bramebex дождь", "Lluvia en Bramebex");
		add("City nights look amazing.", "Ночные улицы города выглядят отлично.", "Las noches de la ciudad se ven geniales.");
		add("New events are coming soon.", "Скоро будут новые события.", "Pronto llegarán nuevos eventos.");
		add("The coastal road is beautiful today.", "Сегодня набережная очень красивая.", "La carretera costera está preciosa hoy.");
		add("Square event preparations are underway.", "Подготовка к событию на площади идет.", "Los preparativos del evento de la plaza están en marcha.");
		add("The new phone app turned out really good.", "Новое приложение телефона получилось очень хорошим.", "La nueva aplicación del teléfono quedó muy bien.");
		add("Coffee break in downtown Bramebex.", "Кофе-пауза в центре Bramebex.", "Pausa para café en el centro de Bramebex.");
		add("The new buildings fit the city well.", "Новые здания хорошо вписались в город.", "Los nuevos edificios encajan bien en la ciudad.");
		add("Evening lights look perfect.", "Вечерние огни выглядят идеально.", "Las luces de la tarde se ven perfectas.");
		add("A beautiful shot in Bramebex streets.", "Красивый кадр на улицах Bramebex.", "Una foto bonita en las calles de Bramebex.");
		add("Ready for new adventures in the city.", "Готов к новым приключениям в городе.", "Listo para nuevas aventuras en la ciudad.");
		add("Bramebex News", "Новости Bramebex", "Noticias Bramebex");
		add("City Guide", "Городской гид", "Guía de la ciudad");
		add("City Events", "События города", "Eventos de la ciudad");
		add("Traffic is heavy in the city center.", "В центре города плотное движение.", "Hay mucho tráfico en el centro.");
		add("The coastal road is very crowded tonight.", "Сегодня вечером набережная очень оживленная.", "La carretera costera está muy concurrida esta noche.");
		add("There is maintenance on the metro line.", "На линии метро идут работы.", "Hay mantenimiento en la línea de metro.");
		add("Preparations for the square event have started.", "Подготовка к событию на площади началась.", "Han empezado los preparativos del evento de la plaza.");
		add("The weather is clear today, a great time for a city tour.", "Сегодня ясно, отличное время для прогулки по городу.", "Hoy está despejado, buen momento para recorrer la ciudad.");
		// The four "…K posts" keys keep the Russian and Spanish set here, because
		// addGeneratedTranslations only fills Russian and Spanish entries that are missing. It
		// does add Polish, such as "289 tys. postów".
		add("289K posts", "289 тыс. постов", "289K publicaciones");
		add("84K posts", "84 тыс. постов", "84K publicaciones");
		add("98K posts", "98 тыс. постов", "98K publicaciones");
		add("73K posts", "73 тыс. постов", "73K publicaciones");
		add("City agenda", "Городская повестка", "Agenda de la ciudad");
		add("Transport", "Транспорт", "Transporte");
		add("Location", "Локация", "Ubicación");
		add("Entertainment", "Развлечения", "Entretenimiento");

		// The leading space is part of the key, which t("missed_suffix") sends. The Polish "
		// nieodebrane połączenie" from addGeneratedTranslations keeps the space too.
		add(" missed call", " пропущенный вызов", " llamada perdida");
		add(" photos", " фото", " fotos");
		add(" result", " результат", " resultado");

		// Replaced by addCompleteTranslations with "+1 д." in Russian and "+1 d" in Spanish and
		// Polish, so callers never get the unspaced Russian "+1д" stored here. "+3d" on the next
		// line changes the same way.
		add("+1d", "+1д", "+1d");
		add("+3d", "+3д", "+3d");
		// t("tasks_active_count") sends this whole phrase, so the count is part of the key. A
		// sentence with any other number has no entry and comes back in English. Polish is "4
		// aktywne zadania".
		add("4 active tasks", "4 активные задачи", "4 tareas activas");
		add("Accept", "Принять", "Aceptar");
		add("Add comment...", "Добавить комментарий...", "Añadir comentario...");
		add("Add contact?", "Добавить контакт?", "¿Añadir contacto?");
		add("Add friends by number.", "Добавляйте друзей по номеру.", "Añade amigos por número.");
		add("Added", "Добавлено", "Añadido");
		add("Already added", "Уже добавлено", "Ya añadido");
		add("App not found", "Приложение не найдено", "Aplicación no encontrada");
		add("Buy", "Купить", "Comprar");
		add("Buy request sent", "Запрос на покупку отправлен", "Solicitud de compra enviada");
		// The trailing space distinguishes this from "Call". t("call_prefix") passes it, and the
		// Polish "Połącz " from addGeneratedTranslations keeps the space.
		add("Call ", "Вызов ", "Llamar ");
		add("Can call and message", "Можно звонить и писать", "Puede llamar y enviar mensajes");
		add("Cancel", "Отмена", "Cancelar");
		add("Cancel request sent", "Запрос на отмену отправлен", "Solicitud de cancelación enviada");
		add("Cannot call, message/info only", "Нельзя звонить, только сообщения/информация", "No se puede llamar, solo mensajes/info");
		add("Cannot comment in airplane mode", "Нельзя комментировать в авиарежиме", "No se puede comentar en modo avión");
		add("Cannot tweet in airplane mode", "Нельзя твитить в авиарежиме", "No se puede twittear en modo avión");
		add("Choose a player from contacts to call", "Выберите игрока из контактов для звонка", "Elige un jugador de contactos para llamar");
		// The trailing space is part of the key for t("city_feed"). Polish from
		// addGeneratedTranslations is "Kanał miasta ", also ending in a space.
		add("City feed ", "Городская лента ", "Feed de ciudad ");
		add("Clean iron ingots from the north mine.", "Чистые железные слитки из северной шахты.", "Lingotes de hierro limpios de la mina norte.");
		add("Comment", "Комментарий", "Comentario");
		add("Comment added", "Комментарий добавлен", "Comentario añadido");
		add("Comment cannot be empty", "Комментарий не может быть пустым", "El comentario no puede estar vacío");
		add("Comment like removed", "Лайк комментария убран", "Me gusta del comentario quitado");
		add("Comment liked", "Комментарий понравился", "Comentario marcado con me gusta");
		add("Comments", "Комментарии", "Comentarios");
		// The bullet and the trailing space are part of the key sent by t("comments_prefix"). A
		// string written with a different dot character would not match this entry and would fall
		// back to English.
		add("Comments • ", "Комментарии • ", "Comentarios • ");
		add("Connecting video...", "Подключение видео...", "Conectando video...");
		add("Contact", "Контакт", "Contacto");
		add("Contact Details", "Детали контакта", "Detalles del contacto");
		add("Contact Request", "Запрос контакта", "Solicitud de contacto");
		add("Default profile photo", "Фото профиля по умолчанию", "Foto de perfil predeterminada");
		add("Del", "Удал", "Borrar");
		add("Delete", "Удалить", "Eliminar");
		add("Description", "Описание", "Descripción");
		add("Display", "Экран", "Pantalla");
		add("Ending call", "Завершение вызова", "Finalizando llamada");
		add("Enter a 6 digit number", "Введите 6-значный номер", "Introduce un número de 6 dígitos");
		add("Fill all poll fields", "Заполните все поля опроса", "Rellena todos los campos de la encuesta");
		add("Freshly harvested wheat. Ready for bakery or farm stock.", "Свежесобранная пшеница. Готова для пекарни или склада фермы.", "Trigo recién cosechado. Listo para panadería o almacén de granja.");
		// The same word in every language, so a map hit and the getOrDefault fallback both return
		// "Gram".
		add("Gram", "Gram", "Gram");
		add("Item listing", "Объявление товара", "Anuncio de artículo");
		add("Items", "Товары", "Artículos");
		add("Like removed", "Лайк убран", "Me gusta quitado");
		add("Listing Detail", "Детали объявления", "Detalle del anuncio");
		add("Listing title", "Название объявления", "Título del anuncio");
		add("Loc", "Мест", "Ubic");
		add("Log", "Жур", "Reg");
		add("Map target coming soon", "Цель на карте скоро", "Objetivo de mapa pronto");
		add("Mattu", "Mattu", "Mattu");
		// The English key "Bramebex 22C" maps to "Bramebex 22°C" in Russian and Spanish, and
		// addGeneratedTranslations gives Polish the same text. t("weather") therefore shows the
		// degree sign in those three languages but not in English or Turkish, whose text comes
		// from the call's arguments.
		add("Bramebex 22C", "Bramebex 22°C", "Bramebex 22°C");
		add("Bramebex traveler", "Путешественник Bramebex", "Viajero de Bramebex");
		// Russian ends as "Микр." and Spanish as "Mic.", both from addCompleteTranslations; Polish
		// is "Mik.". t("mic") returns these.
		add("Mic", "Мик", "Mic");
		add("Missed call found", "Есть пропущенный вызов", "Hay una llamada perdida");
		add("Missed: ", "Пропущено: ", "Perdida: ");
		add("Move closer.", "Подойдите ближе.", "Acércate.");
		// t("msg_short") sends this key. Polish "Wiad." comes from addGeneratedTranslations.
		add("Msg", "Сооб", "Msj");
		add("Mtp", "Mtp", "Mtp");
		add("My ID", "Мой ID", "Mi ID");
		add("My ads", "Мои объявления", "Mis anuncios");
		add("My number", "Мой номер", "Mi número");
		add("New Post", "Новый пост", "Nueva publicación");
		add("No active call", "Нет активного вызова", "No hay llamada activa");
		add("No comments yet.", "Комментариев пока нет.", "Aún no hay comentarios.");
		add("No contact found.", "Контакт не найден.", "No se encontró contacto.");
		add("No description.", "Нет описания.", "Sin descripción.");
		add("No listings found.", "Объявления не найдены.", "No se encontraron anuncios.");
		add("No nearby players", "Рядом нет игроков", "No hay jugadores cercanos");
		add("No posts yet.", "Постов пока нет.", "Aún no hay publicaciones.");
		add("No tweets yet.", "Твитов пока нет.", "Aún no hay tweets.");
		add("Note", "Заметка", "Nota");
		add("Number", "Номер", "Número");
		add("Number not found", "Номер не найден", "Número no encontrado");
		add("Online player • ID #", "Игрок онлайн • ID #", "Jugador en línea • ID #");
		add("Open photo", "Открыть фото", "Abrir foto");
		add("Option A", "Вариант A", "Opción A");
		add("Option B", "Вариант B", "Opción B");
		add("Packed food for travel and shops.", "Упакованная еда для поездок и магазинов.", "Comida empaquetada para viajes y tiendas.");
		add("Phone call active", "Телефонный вызов активен", "Llamada telefónica activa");
		add("Player calls", "Звонки игроков", "Llamadas de jugadores");
		add("Player calls appear here.", "Звонки игроков появятся здесь.", "Las llamadas de jugadores aparecerán aquí.");
		add("Poll", "Опрос", "Encuesta");
		add("Poll posted", "Опрос опубликован", "Encuesta publicada");
		// Spanish ends as "Publicar", as set here. addCompleteTranslations and
		// addDeepLanguageFixes both store "Publicación", but addFinalUiTranslations runs after
		// them and writes "Publicar" back.
		add("Post", "Пост", "Publicar");
		add("Post first to set profile photo", "Сначала опубликуйте пост, чтобы задать фото профиля", "Publica primero para poner foto de perfil");
		add("Price", "Цена", "Precio");
		add("Profile saved", "Профиль сохранен", "Perfil guardado");
		add("QR nearby", "QR рядом", "QR cercano");
		add("Question", "Вопрос", "Pregunta");
		add("Ready for Messages", "Готово для сообщений", "Listo para Mensajes");
		add("Realty", "Недвижимость", "Inmuebles");
		add("Realty listing", "Объявление недвижимости", "Anuncio inmobiliario");
		add("Request sent", "Запрос отправлен", "Solicitud enviada");
		add("Retweet removed", "Ретвит убран", "Retweet quitado");
		add("Retweeted", "Ретвитнуто", "Retweeteado");
		// addBankTranslations later changes Spanish to the feminine "Guardada", overwriting
		// "Guardado". Russian and Polish stay "Сохранено" and "Zapisane".
		add("Saved", "Сохранено", "Guardado");
		add("Screenshot", "Скриншот", "Captura");
		add("Search contact or player", "Поиск контакта или игрока", "Buscar contacto o jugador");
		add("Search contacts", "Поиск контактов", "Buscar contactos");
		add("Search listing", "Поиск объявления", "Buscar anuncio");
		add("Search listings", "Поиск объявлений", "Buscar anuncios");
		add("Search online players or services.", "Ищите онлайн-игроков или службы.", "Busca jugadores en línea o servicios.");
		add("Search player", "Поиск игрока", "Buscar jugador");
		add("Search posts", "Поиск постов", "Buscar publicaciones");
		add("Search tasks", "Поиск задач", "Buscar tareas");
		add("Sell", "Продать", "Vender");
		add("Seller: ", "Продавец: ", "Vendedor: ");
		add("Send", "Отправить", "Enviar");
		add("Send a contact request.", "Отправьте запрос контакта.", "Envía una solicitud de contacto.");
		add("Shared from gallery.", "Отправлено из галереи.", "Compartido desde galería.");
		add("Shared to Gram", "Отправлено в Gram", "Compartido en Gram");
		add("Sharing soon", "Поделиться можно будет скоро", "Compartir estará disponible pronto");
		add("Showcase", "Витрина", "Escaparate");
		add("Simple Voice Chat", "Simple Voice Chat", "Simple Voice Chat");
		add("System", "Система", "Sistema");
		// The final values come from addFinalUiTranslations: "Сегодня", "Hoy" and Polish "Dziś",
		// which replaces the "Dzisiaj" stored by addGeneratedTranslations. t("today") returns
		// them.
		add("Today", "Сегодня", "Hoy");
		add("Track changed", "Трек изменен", "Pista cambiada");
		add("Track could not be played", "Трек не удалось воспроизвести", "No se pudo reproducir la pista");
		add("Tweet Detail", "Детали твита", "Detalle del tweet");
		add("Tweet cannot be empty", "Твит не может быть пустым", "El tweet no puede estar vacío");
		add("Tweet liked", "Твит понравился", "Tweet marcado con me gusta");
		add("Use + to post your first tweet.", "Нажмите +, чтобы опубликовать первый твит.", "Usa + para publicar tu primer tweet.");
		add("Vehicle", "Транспорт", "Vehículo");
		add("Vehicle listing", "Объявление транспорта", "Anuncio de vehículo");
		// t("video_short") sends this key. addCompleteTranslations keeps Russian "Видео" but
		// changes Spanish to "Vid." and sets Polish to "Wid.".
		add("Vid", "Видео", "Vid");
		add("Volume", "Громкость", "Volumen");
		add("Vote saved", "Голос сохранен", "Voto guardado");
		add("Write comment", "Написать комментарий", "Escribir comentario");
		add("Write the first comment.", "Напишите первый комментарий.", "Escribe el primer comentario.");
		add("You are already in a call", "Вы уже в звонке", "Ya estás en una llamada");
		add("You can call players from contacts", "Можно звонить игрокам из контактов", "Puedes llamar a jugadores desde contactos");
		add("You cannot add yourself", "Нельзя добавить себя", "No puedes añadirte a ti mismo");
		// "min " and "min" without the space are separate keys. t("refresh_minutes_prefix") uses
		// this one, and addCompleteTranslations sets its Russian to "мин ", keeping the space.
		add("min ", "мин ", "min ");
		add("s until refresh", "с до обновления", "s para actualizar");
		// Polish "pisze..." comes from addPolishTranslations, and t("typing") returns it.
		add("typing...", "печатает...", "escribiendo...");
		add("↻ You retweeted", "↻ Вы ретвитнули", "↻ Has retweeteado");
		add("✓ sent", "✓ отправлено", "✓ enviado");
		add("✓✓ read", "✓✓ прочитано", "✓✓ leído");

		// The ten batch calls run in this order, and a later write to a key wins, except that
		// calls routed through addGenerated keep an existing Russian or Spanish entry. Reordering
		// them changes the final text. For example, "Blocked" ends with Spanish "Bloq." only
		// because addFinalFullRescanTranslations runs after addFinalUiTranslations, which stored
		// "Bloqueado".
		addPolishTranslations();
		// Runs after addPolishTranslations, so for a key both name, this call's Polish argument
		// replaces the earlier value even when that argument is the English word. "Seller" goes
		// from "Sprzedawca" to "Seller" here and only gets "Sprzedawca" back in
		// addCompleteTranslations.
		addGeneratedTranslations();
		// Bank entries go through add and addPl, so they overwrite all three languages. "Player",
		// which addGeneratedTranslations first registered with the English word as its Russian and
		// Spanish, becomes "Игрок" and "Jugador" here.
		addBankTranslations();
		// Uses addGenerated like addGeneratedTranslations, so for keys already present it changes
		// only Polish. "Explore" keeps the English word as its Russian and Spanish through this
		// call, and gets real translations only when addCompleteTranslations runs next.
		addGramTranslations();
		// From this call on, all six remaining batches write through overrideText and replace all
		// three languages. Together they decide the final wording of every key they name, with the
		// last one in call order winning.
		addCompleteTranslations();
		// Runs after addCompleteTranslations, so where both name a key, the values here win. For
		// example, "Bramebex Camera" ends with Spanish "Cámara Bramebex" instead of "Cámara de
		// Bramebex", since no later batch writes that key.
		addDeepLanguageFixes();
		// Among other keys, this batch replaces the earlier "READ ME" values "ПРОЧТИ", "LÉEME" and
		// "PRZECZYTAJ" with "ИНФО", "INFO" and "INFO". addFinalFullRescanTranslations later writes
		// those same values again.
		addSocialAdminTranslations();
		// Shortens many labels the earlier batches set; for example, "Available balance" becomes
		// "Баланс", "Saldo" and "Saldo". Only the two calls after it can still change a key it
		// writes.
		addFinalUiTranslations();
		// Defined earlier in the file than addSocialAdminTranslations and addFinalUiTranslations
		// but called after both, so for a key they share, its values win over theirs. Only
		// addFinalFullRescanTranslations, called next, can override it.
		addPostScanTranslations();
		// Called last, so the values it stores are the final ones for every key it names. For
		// instance, "Check details carefully" is written by addCompleteTranslations and
		// addFinalUiTranslations and ends with this method's "Проверьте детали", "Revisa los
		// detalles" and "Sprawdź szczegóły".
		addFinalFullRescanTranslations();
	}

    /**
     * Writes Russian and Spanish with a plain put, replacing any earlier value for the key, and
     * never touches the Polish map. A key registered only through add therefore returns English in
     * Polish, via getOrDefault, unless some Polish writer also names it.
     */
    private static void add(String english, String russian, String spanish) {
        RUSSIAN_TEXT.put(english, russian);
        SPANISH_TEXT.put(english, spanish);
    }

    /**
     * Polish-only counterpart of add. It replaces any earlier Polish value and leaves Russian and
     * Spanish as they are, so a key known only from addPl returns English in those two languages.
     */
    private static void addPl(String english, String polish) {
        POLISH_TEXT.put(english, polish);
    }

    /**
     * Runs right after the static block's add calls and writes only Polish. Most keys repeat the
     * block above, but some appear here first, such as the marketplace and tweet labels.
     * addGeneratedTranslations runs next and may overwrite any of these, since addGenerated always
     * replaces Polish.
     */
    private static void addPolishTranslations() {
        addPl("Settings", "Ustawienia");
        addPl("Search settings", "Szukaj ustawień");
        addPl("General", "Ogólne");
        addPl("Air", "Samolot");
        addPl("Airplane Mode", "Tryb samolotowy");
        addPl("Airplane mode", "Tryb samolotowy");
        addPl("Airplane mode on", "Tryb samolotowy włączony");
        addPl("Airplane mode off", "Tryb samolotowy wyłączony");
        addPl("Airplane mode is on", "Tryb samolotowy jest włączony");
        addPl("Notifications", "Powiadomienia");
        addPl("Notifications on", "Powiadomienia włączone");
        addPl("Notifications off", "Powiadomienia wyłączone");
        addPl("Sounds", "Dźwięki");
        addPl("Sounds on", "Dźwięki włączone");
        addPl("Sounds off", "Dźwięki wyłączone");
        addPl("Brightness", "Jasność");
        addPl("Brightness: ", "Jasność: ");
        addPl("Appearance", "Wygląd");
        addPl("Theme Color", "Kolor motywu");
        addPl("Theme color: ", "Kolor motywu: ");
        addPl("Dark Mode", "Tryb ciemny");
        addPl("Light Mode", "Tryb jasny");
        addPl("Dark Mode on", "Tryb ciemny włączony");
        addPl("Light Mode on", "Tryb jasny włączony");
        addPl("Languages", "Języki");
        addPl("Language", "Język");
        addPl("Phone Case", "Etui telefonu");
        addPl("Phone Version", "Wersja telefonu");
        addPl("Phone ID #", "ID telefonu #");
        addPl("On", "Wł.");
        addPl("Off", "Wył.");
        addPl("Low", "Niski");
        addPl("Medium", "Średni");
        addPl("High", "Wysoki");
        addPl("Very Low", "Bardzo niski");
        addPl("Very High", "Bardzo wysoki");
        addPl("Phone", "Telefon");
        addPl("Contacts", "Kontakty");
        addPl("Messages", "Wiadomości");
        addPl("Gallery", "Galeria");
        addPl("Music", "Muzyka");
        addPl("Tasks", "Zadania");
        addPl("Weather", "Pogoda");
        addPl("Calendar", "Kalendarz");
        addPl("Notes", "Notatki");
        addPl("Market", "Rynek");
        addPl("Cases", "Etui");
        addPl("Wallpaper", "Tapeta");
        addPl("Library", "Biblioteka");
        addPl("Calculator", "Kalkulator");
        addPl("App Library", "Biblioteka aplikacji");
        addPl("Search", "Szukaj");
        addPl("Search apps", "Szukaj aplikacji");
        addPl("Suggestions", "Sugestie");
        addPl("Categories", "Kategorie");
        addPl("Results", "Wyniki");
        addPl("No results found.", "Nie znaleziono wyników.");
        addPl("Control Center", "Centrum sterowania");
        addPl("Clear", "Wyczyść");
        addPl("Alerts", "Alerty");
        addPl("Dark", "Ciemny");
        addPl("Sound", "Dźwięk");
        addPl("Media", "Media");
        addPl("No media playing", "Nic nie jest odtwarzane");
        addPl("Recent Notifications", "Ostatnie powiadomienia");
        addPl("No new notifications.", "Brak nowych powiadomień.");
        addPl("Notification", "Powiadomienie");
        addPl("Now", "Teraz");
        addPl("now", "teraz");
        addPl("You", "Ty");
        addPl("Unknown", "Nieznane");
        addPl("Add", "Dodaj");
        addPl("Save", "Zapisz");
        addPl("Edit", "Edytuj");
        addPl("Done", "Gotowe");
        addPl("Home", "Ekran główny");
        addPl("City", "Miasto");
        addPl("Police", "Policja");
        addPl("Hospital", "Szpital");
        addPl("Taxi", "Taksówka");
        addPl("City Hall", "Ratusz");
        addPl("Online", "Online");
        addPl("Online Players", "Gracze online");
        addPl("Player not found.", "Nie znaleziono gracza.");
        addPl("Player is offline", "Gracz jest offline");
        addPl("Call", "Zadzwoń");
        addPl("Calling", "Dzwonienie");
        addPl("Incoming call", "Połączenie przychodzące");
        addPl("Missed Call", "Nieodebrane połączenie");
        addPl("Call History", "Historia połączeń");
        addPl("Hang up", "Rozłącz");
        addPl("End", "Zakończ");
        addPl("Answer", "Odbierz");
        addPl("Reject", "Odrzuć");
        addPl("Video call", "Wideorozmowa");
        addPl("Camera", "Kamera");
        addPl("Photo", "Zdjęcie");
        addPl("Photos", "Zdjęcia");
        addPl("photo", "zdjęcie");
        addPl("No photo in gallery", "Brak zdjęć w galerii");
        addPl("Use screenshots or camera.", "Użyj zrzutów ekranu lub kamery.");
        addPl("Albums", "Albumy");
        addPl("Recent", "Ostatnie");
        addPl("Share to Gram", "Udostępnij w Gram");
        addPl("Use in Messages", "Użyj w wiadomościach");
        addPl("Photo could not be loaded", "Nie udało się wczytać zdjęcia");
        addPl("Message", "Wiadomość");
        addPl("New Message", "Nowa wiadomość");
        addPl("Search messages", "Szukaj wiadomości");
        addPl("No messages yet.", "Brak wiadomości.");
        addPl("Send the first message.", "Wyślij pierwszą wiadomość.");
        addPl("Location sent", "Lokalizacja wysłana");
        addPl("Open in GPS", "Otwórz w GPS");
        addPl("Shared Location", "Udostępniona lokalizacja");
        addPl("Marketplace", "Rynek");
        addPl("Item name", "Nazwa przedmiotu");
        addPl("My listings", "Moje ogłoszenia");
        addPl("No active listings.", "Brak aktywnych ogłoszeń.");
        addPl("You have no listings.", "Nie masz ogłoszeń.");
        addPl("Write item name", "Wpisz nazwę przedmiotu");
        addPl("Write listing title", "Wpisz tytuł ogłoszenia");
        addPl("Price must be a number", "Cena musi być liczbą");
        addPl("Price must be positive", "Cena musi być dodatnia");
        addPl("Publish request sent", "Wysłano prośbę o publikację");
        addPl("Update request sent", "Wysłano prośbę o aktualizację");
        addPl("Cancel request sent", "Wysłano prośbę o usunięcie");
        addPl("Purchase request sent", "Wysłano prośbę o zakup");
        addPl("Not connected", "Brak połączenia");
        addPl("This is your listing", "To jest twoje ogłoszenie");
        addPl("Unnamed listing", "Ogłoszenie bez nazwy");
        addPl("Listing detail", "Szczegóły ogłoszenia");
        addPl("Gallery app photo", "Zdjęcie z galerii");
        addPl("Seller info", "Informacje sprzedawcy");
        addPl("Owner", "Właściciel");
        addPl("Seller", "Sprzedawca");
        addPl("Contact", "Kontakt");
        addPl("Details", "Szczegóły");
        addPl("Specs", "Specyfikacja");
        addPl("Description", "Opis");
        addPl("No description.", "Brak opisu.");
        addPl("End of listing", "Koniec ogłoszenia");
        addPl("Saved", "Zapisane");
        addPl("Favorite", "Ulubione");
        addPl("Buy", "Kup");
        addPl("Delete", "Usuń");
        addPl("Added to favorites", "Dodano do ulubionych");
        addPl("Removed from favorites", "Usunięto z ulubionych");
        addPl("Cars", "Samochody");
        addPl("Houses", "Domy");
        addPl("Items", "Przedmioty");
        addPl("Others", "Inne");
        addPl("Vehicle listing", "Ogłoszenie pojazdu");
        addPl("Real estate listing", "Ogłoszenie nieruchomości");
        addPl("Item listing", "Ogłoszenie przedmiotu");
        addPl("Other listing", "Inne ogłoszenie");
        addPl("Search listings", "Szukaj ogłoszeń");
        addPl("Title", "Tytuł");
        addPl("Price", "Cena");
        addPl("Address", "Adres");
        addPl("Owner/Realtor", "Właściciel/Pośrednik");
        addPl("Cheap", "Tanie");
        addPl("High", "Drogie");
        addPl("Views", "Wyśw.");
        addPl("New", "Nowe");
        addPl("Views: ", "Wyświetlenia: ");
        addPl("left", "pozostało");
        addPl("Ad no ", "Nr ogłoszenia ");
        addPl("Hi, I am messaging about your listing: ", "Cześć, piszę w sprawie twojego ogłoszenia: ");
        addPl("Listing published.", "Ogłoszenie opublikowane.");
        addPl("Listing updated.", "Ogłoszenie zaktualizowane.");
        addPl("Listing removed.", "Ogłoszenie usunięte.");
        addPl("Purchase complete.", "Zakup zakończony.");
        addPl("Listing not found.", "Nie znaleziono ogłoszenia.");
        addPl("Listing unavailable.", "Ogłoszenie niedostępne.");
        addPl("You cannot buy your own listing.", "Nie możesz kupić własnego ogłoszenia.");
        addPl("You can only edit your own listing.", "Możesz edytować tylko własne ogłoszenie.");
        addPl("You can only remove your own listing.", "Możesz usunąć tylko własne ogłoszenie.");
        addPl("Listing title is required.", "Tytuł ogłoszenia jest wymagany.");
        addPl("Listing contains blocked words.", "Ogłoszenie zawiera zablokowane słowa.");
        addPl("Listing limit reached (8).", "Osiągnięto limit ogłoszeń (8).");
        addPl("Please wait ", "Poczekaj ");
        addPl("s before posting again.", "s przed ponowną publikacją.");
        addPl("Mini game", "Minigra");
        addPl("Utility app", "Narzędzie");
        addPl("Reaction game", "Gra refleksowa");
        addPl("Content", "Treść");
        addPl("No notes yet.", "Brak notatek.");
        addPl("Note deleted", "Notatka usunięta");
        addPl("Status updated", "Status zaktualizowany");
        addPl("Works in airplane mode too", "Działa także w trybie samolotowym");
        addPl("Write something first", "Najpierw coś wpisz");
        addPl("Note saved", "Notatka zapisana");
        addPl("Untitled note", "Notatka bez tytułu");
        addPl("No content", "Brak treści");
        addPl("City tasks", "Zadania miasta");
        addPl("Waiting", "Oczekuje");
        addPl("Task: ", "Zadanie: ");
        addPl("Games", "Gry");
        addPl("Mail", "Poczta");
        addPl("Health", "Zdrowie");
        addPl("Calc", "Kalk.");
        addPl("Jump", "Skok");
        addPl("ColorTap", "ColorTap");
        addPl("Post", "Post");
        addPl("Tweet", "Tweet");
        addPl("Profile", "Profil");
        addPl("Explore", "Odkrywaj");
        addPl("Following", "Obserwowani");
        addPl("Likes", "Polubienia");
        addPl("Write tweet", "Napisz tweet");
        addPl("Tweet posted", "Tweet opublikowany");
        addPl("Tweet cannot be empty", "Tweet nie może być pusty");
        addPl("Tweet liked", "Tweet polubiony");
        addPl("Like removed", "Polubienie usunięte");
        addPl("Comments", "Komentarze");
        addPl("Write comment", "Napisz komentarz");
        addPl("Comment", "Komentarz");
        addPl("Comment added", "Komentarz dodany");
        addPl("Comment cannot be empty", "Komentarz nie może być pusty");
        addPl("No comments yet.", "Brak komentarzy.");
        addPl("Write the first comment.", "Napisz pierwszy komentarz.");
        addPl("typing...", "pisze...");
        addPl("\u2713 sent", "\u2713 wysłano");
        addPl("\u2713\u2713 read", "\u2713\u2713 przeczytano");
    }

    private static void addGeneratedTranslations() {
        addGenerated("My posts", "Мои посты", "Mis publicaciones", "Moje posty");
        addGenerated("Selfie", "Селфи", "Selfie", "Selfie");
        addGenerated(" Location", " Location", " Location", " Lokalizacja");
        addGenerated(" missed call", " missed call", " missed call", " nieodebrane połączenie");
        addGenerated(" photos", " photos", " photos", " zdjęcia");
        addGenerated(" result", " result", " result", " wynik");
        addGenerated("+ Sell", "+ Sell", "+ Sell", "+ Sprzedaj");
        addGenerated("+1d", "+1d", "+1d", "+1d");
        addGenerated("+3d", "+3d", "+3d", "+3d");
        addGenerated("1 notification", "1 notification", "1 notification", "1 powiadomienie");
        addGenerated("2021 • 68k km • Quattro • Automatic", "2021 • 68 тыс. км • Quattro • автомат", "2021 • 68 mil km • Quattro • automático", "2021 • 68 tys. km • Quattro • automat");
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
        addGenerated("Ad no ", "Ad no ", "Ad no ", "Ad no ");
        addGenerated("Add comment...", "Add comment...", "Add comment...", "Dodaj komentarz...");
        addGenerated("Add contact?", "Добавить контакт?", "Add contact?", "Dodać kontakt?");
        addGenerated("Add friends by number.", "Add friends by number.", "Add friends by number.", "Dodawaj znajomych po numerze.");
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
        addGenerated("Best ", "Best ", "Best ", "Najlepszy ");
        addGenerated("Biome", "Biome", "Biome", "Biom");
        addGenerated("Blue", "Blue", "Blue", "Niebieski");
        addGenerated("Both", "Both", "Both", "Oba");
        addGenerated("Built-in photo", "Built-in photo", "Built-in photo", "Wbudowane zdjęcie");
        addGenerated("Buy bread, fish, and torches.", "Buy bread, fish, and torches.", "Buy bread, fish, and torches.", "Kup chleb, ryby i pochodnie.");
        addGenerated("Buy request sent", "Buy request sent", "Buy request sent", "Wysłano prośbę o zakup");
        addGenerated("Calculator installed", "Калькулятор установлен", "Calculadora instalada", "Kalkulator zainstalowany");
        addGenerated("Call ", "Call ", "Call ", "Połącz ");
        addGenerated("Call ended", "Call ended", "Call ended", "Połączenie zakończone");
        addGenerated("Call history is empty.", "Call history is empty.", "Call history is empty.", "Historia połączeń jest pusta.");
        addGenerated("Call log is clean", "Call log is clean", "Call log is clean", "Dziennik połączeń jest pusty");
        addGenerated("Call rejected", "Call rejected", "Call rejected", "Połączenie odrzucone");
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
        addGenerated("Del", "Del", "Del", "Usuń");
        addGenerated("Delete messages", "Удалить сообщения", "Eliminar mensajes", "Usuń wiadomości");
        addGenerated("Description / notes", "Описание / заметки", "Descripción / notas", "Opis / notatki");
        addGenerated("Details", "Details", "Details", "Details");
        addGenerated("Display", "Display", "Display", "Ekran");
        addGenerated("Distance", "Distance", "Distance", "Odległość");
        addGenerated("Distance ", "Distance ", "Distance ", "Odległość ");
        addGenerated("Done: ", "Done: ", "Done: ", "Gotowe: ");
        addGenerated("Download apps", "Скачать приложения", "Descargar apps", "Pobierz aplikacje");
        addGenerated("Edit Listing", "Редактировать объявление", "Editar anuncio", "Edytuj ogłoszenie");
        addGenerated("Edit listing", "Редактировать объявление", "Editar anuncio", "Edytuj ogłoszenie");
        addGenerated("Emergency and security", "Emergency and security", "Emergency and security", "Sytuacje awaryjne i bezpieczeństwo");
        addGenerated("End Call", "Завершить звонок", "Finalizar llamada", "Zakończ połączenie");
        addGenerated("End of form", "End of form", "End of form", "Koniec formularza");
        addGenerated("End of listing", "End of listing", "End of listing", "End of listing");
        addGenerated("Ending call", "Ending call", "Ending call", "Kończenie połączenia");
        addGenerated("Enter ID", "Enter ID", "Enter ID", "Wpisz ID");
        addGenerated("Enter a 6 digit number", "Enter a 6 digit number", "Enter a 6 digit number", "Wpisz 6-cyfrowy numer");
        addGenerated("Entertainment", "Entertainment", "Entertainment", "Rozrywka");
        addGenerated("Evening lights look perfect.", "Evening lights look perfect.", "Evening lights look perfect.", "Wieczorne światła wyglądają idealnie.");
        addGenerated("Existing Gallery photo", "Существующее фото из Галереи", "Foto existente de Galería", "Istniejące zdjęcie z Galerii");
        addGenerated("Explore", "Explore", "Explore", "Explore");
        addGenerated("Explore the city with your apps.", "Explore the city with your apps.", "Explore the city with your apps.", "Odkrywaj miasto swoimi aplikacjami.");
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
        addGenerated("Listing Detail", "Детали объявления", "Detalle del anuncio", "Szczegóły ogłoszenia");
        addGenerated("Listing contains blocked words.", "Listing contains blocked words.", "Listing contains blocked words.", "Listing contains blocked words.");
        addGenerated("Listing detail", "Listing detail", "Listing detail", "Listing detail");
        addGenerated("Listing details", "Детали объявления", "Detalles del anuncio", "Szczegóły ogłoszenia");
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
        addGenerated("Location: X ", "Location: X ", "Location: X ", "Lokalizacja: X ");
        addGenerated("Lock", "Lock", "Lock", "Blokada");
        addGenerated("Lock screen", "Lock screen", "Lock screen", "Ekran blokady");
        addGenerated("Lock wallpaper set", "Lock wallpaper set", "Lock wallpaper set", "Ustawiono tapetę blokady");
        addGenerated("Log", "Log", "Log", "Rej.");
        addGenerated("Map target coming soon", "Map target coming soon", "Map target coming soon", "Cel na mapie wkrótce");
        addGenerated("Map, contacts, social media and city services are connected to your phone.", "Карта, контакты, соцсети и городские службы подключены к телефону.", "Mapa, contactos, redes sociales y servicios de ciudad conectados a tu teléfono.", "Mapa, kontakty, media społecznościowe i usługi miasta są połączone z twoim telefonem.");
        addGenerated("Mattu", "Mattu", "Mattu", "Mattu");
        addGenerated("Mattu Jump installed", "Mattu Jump установлен", "Mattu Jump instalado", "Mattu Jump zainstalowany");
        addGenerated("MattuGram Camera", "Камера MattuGram", "Cámara MattuGram", "Kamera MattuGram");
        addGenerated("MattuGram Explore", "Обзор MattuGram", "Explorar MattuGram", "Odkrywaj MattuGram");
        addGenerated("MattuGram Story", "История MattuGram", "Historia MattuGram", "Relacja MattuGram");
        addGenerated("Bramebex / Hills", "Bramebex / Hills", "Bramebex / Hills", "Bramebex / Wzgórza");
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
        addGenerated("T: ", "T: ", "T: ", "T: ");
        addGenerated("Take a camera photo or screenshot first.", "Take a camera photo or screenshot first.", "Take a camera photo or screenshot first.", "Najpierw zrób zdjęcie kamerą lub zrzut ekranu.");
        addGenerated("Tap / Space", "Нажатие / Space", "Toca / Espacio", "Klik / Spacja");
        addGenerated("Tap a case below to apply instantly.", "Tap a case below to apply instantly.", "Tap a case below to apply instantly.", "Dotknij etui poniżej, aby zastosować od razu.");
        addGenerated("Tap highlighted color", "Нажмите выделенный цвет", "Toca el color resaltado", "Kliknij podświetlony kolor");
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
        addGenerated("min", "min", "min", "min");
        addGenerated("min ", "min ", "min ", "min ");
        addGenerated("mute", "mute", "mute", "wycisz");
        addGenerated("notifications", "notifications", "notifications", "powiadomienia");
        addGenerated("official message", "official message", "official message", "oficjalna wiadomość");
        addGenerated("phone message", "phone message", "phone message", "wiadomość telefonu");
        addGenerated("s before posting again.", "s before posting again.", "s before posting again.", "s before posting again.");
        addGenerated("s until refresh", "s until refresh", "s until refresh", "s do odświeżenia");
        addGenerated("steps", "steps", "steps", "kroki");
        addGenerated("to start", "to start", "to start", "aby zacząć");
        addGenerated("today", "today", "today", "dzisiaj");
        addGenerated("unread", "unread", "unread", "nieprzeczytane");
        addGenerated("video", "video", "video", "wideo");
        addGenerated("x16 stack • Fresh mined • Trade ok", "стак x16 • свежая добыча • обмен OK", "stack x16 • recién minado • comercio OK", "stos x16 • świeżo wydobyte • handel OK");
        addGenerated("↻ You retweeted", "↻ You retweeted", "↻ You retweeted", "↻ Retweetowałeś");
    }

    // Registers the bank app phrases: English key, then Russian, Spanish and Polish text.
    private static void addBankTranslations() {
        addBankText("Bank", "Банк", "Banco", "Bank");
        addBankText("Mattu Bank", "Mattu Банк", "Mattu Bank", "Mattu Bank");
        addBankText("Money received", "Деньги получены", "Dinero recibido", "Otrzymano pieniądze");

        addBankText("Home", "Главная", "Inicio", "Ekran główny");
        addBankText("Send", "Отправить", "Enviar", "Wyślij");
        addBankText("Accounts", "Счета", "Cuentas", "Konta");
        addBankText("Audit", "Аудит", "Auditoría", "Audyt");
        addBankText("Tools", "Инструменты", "Herramientas", "Narzędzia");

        addBankText("Available balance", "Доступный баланс", "Saldo disponible", "Dostępne saldo");
        addBankText("Unavailable", "Недоступно", "No disponible", "Niedostępne");
        addBankText("Core value: ", "Базовое значение: ", "Valor base: ", "Wartość bazowa: ");
        addBankText("Phone Bank is not loaded.", "Phone Bank не загружен.", "Phone Bank no está cargado.", "Phone Bank nie jest załadowane.");

        addBankText("Send money", "Отправить деньги", "Enviar dinero", "Wyślij pieniądze");
        addBankText("Account", "Счет", "Cuenta", "Konto");
        addBankText("Amount", "Сумма", "Importe", "Kwota");
        addBankText("Description", "Описание", "Descripción", "Opis");

        addBankText("Recent", "Недавние", "Recientes", "Ostatnie");
        addBankText("All", "Все", "Todo", "Wszystko");
        addBankText("No transfers yet", "Переводов пока нет", "Aún no hay transferencias", "Brak transferów");

        addBankText("Saved accounts", "Сохраненные счета", "Cuentas guardadas", "Zapisane konta");
        addBankText("Tap to fill transfer target", "Нажмите, чтобы выбрать получателя", "Toca para rellenar destinatario", "Dotknij, aby ustawić odbiorcę");
        addBankText("No saved accounts yet", "Сохраненных счетов пока нет", "Aún no hay cuentas guardadas", "Brak zapisanych kont");
        addBankText("Online", "Онлайн", "En línea", "Online");
        addBankText("Saved", "Сохранено", "Guardada", "Zapisane");

        addBankText("Bank tools", "Инструменты банка", "Herramientas bancarias", "Narzędzia banku");
        addBankText("Refresh account", "Обновить счет", "Actualizar cuenta", "Odśwież konto");
        addBankText("Sync balance and accounts", "Синхронизировать баланс и счета", "Sincronizar saldo y cuentas", "Synchronizuj saldo i konta");
        addBankText("All receipts", "Все квитанции", "Todos los recibos", "Wszystkie potwierdzenia");
        addBankText("Open transfer history", "Открыть историю переводов", "Abrir historial de transferencias", "Otwórz historię transferów");
        addBankText("PIN security", "Безопасность PIN", "Seguridad del PIN", "Zabezpieczenie PIN");
        addBankText("Change or reset bank PIN", "Изменить или сбросить PIN банка", "Cambiar o restablecer PIN bancario", "Zmień lub zresetuj PIN banku");

        addBankText("Mattu Bank login", "Вход в Mattu Bank", "Inicio de sesión de Mattu Bank", "Logowanie Mattu Bank");
        addBankText("Bank security", "Безопасность банка", "Seguridad bancaria", "Bezpieczeństwo banku");
        addBankText("Enter a new 4 digit PIN", "Введите новый 4-значный PIN", "Introduce un nuevo PIN de 4 dígitos", "Wpisz nowy 4-cyfrowy PIN");
        addBankText("Enter your 4 digit PIN", "Введите 4-значный PIN", "Introduce tu PIN de 4 dígitos", "Wpisz swój 4-cyfrowy PIN");
        addBankText("Create a 4 digit PIN", "Создайте 4-значный PIN", "Crea un PIN de 4 dígitos", "Utwórz 4-cyfrowy PIN");
        addBankText("Save PIN", "Сохранить PIN", "Guardar PIN", "Zapisz PIN");
        addBankText("Unlock", "Открыть", "Desbloquear", "Odblokuj");
        addBankText("Set PIN", "Установить PIN", "Establecer PIN", "Ustaw PIN");
        addBankText("Confirm transfer", "Подтвердить перевод", "Confirmar transferencia", "Potwierdź transfer");
        addBankText("Large transfer protected", "Крупный перевод защищен", "Transferencia grande protegida", "Duży transfer chroniony");
        addBankText("Cancel", "Отмена", "Cancelar", "Anuluj");
        addBankText("Refreshing", "Обновление", "Actualizando", "Odświeżanie");
        addBankText("Enter new PIN", "Введите новый PIN", "Introduce nuevo PIN", "Wpisz nowy PIN");
        addBankText("Account selected", "Счет выбран", "Cuenta seleccionada", "Konto wybrane");
        addBankText("PIN changed", "PIN изменен", "PIN cambiado", "PIN zmieniony");
        addBankText("Use 4 digits", "Используйте 4 цифры", "Usa 4 dígitos", "Użyj 4 cyfr");
        addBankText("Bank unlocked", "Банк открыт", "Banco desbloqueado", "Bank odblokowany");
        addBankText("Wrong PIN", "Неверный PIN", "PIN incorrecto", "Nieprawidłowy PIN");
        addBankText("PIN saved", "PIN сохранен", "PIN guardado", "PIN zapisany");
        addBankText("Write player name", "Введите имя игрока", "Escribe el nombre del jugador", "Wpisz nazwę gracza");
        addBankText("Amount must be a number", "Сумма должна быть числом", "El importe debe ser un número", "Kwota musi być liczbą");
        addBankText("Amount must be positive", "Сумма должна быть положительной", "El importe debe ser positivo", "Kwota musi być dodatnia");
        addBankText("Not connected", "Нет подключения", "Sin conexión", "Brak połączenia");
        addBankText("Transfer request sent", "Запрос перевода отправлен", "Solicitud de transferencia enviada", "Żądanie transferu wysłane");
        addBankText("From ", "От ", "De ", "Od ");
        addBankText("To ", "Кому ", "A ", "Do ");
        addBankText("Welcome, ", "Добро пожаловать, ", "Bienvenido, ", "Witaj, ");
        addBankText("Choose account, amount and note", "Выберите счет, сумму и заметку", "Elige cuenta, importe y nota", "Wybierz konto, kwotę i notatkę");
        addBankText("Favorites and known players", "Избранное и известные игроки", "Favoritos y jugadores conocidos", "Ulubione i znani gracze");
        addBankText("Refresh, receipts and PIN", "Обновление, квитанции и PIN", "Actualizar, recibos y PIN", "Odświeżanie, potwierdzenia i PIN");
        addBankText("Balance and recent transfers", "Баланс и последние переводы", "Saldo y transferencias recientes", "Saldo i ostatnie transfery");

        addBankText("Player", "Игрок", "Jugador", "Gracz");
        addBankText("Bank PIN", "PIN банка", "PIN bancario", "PIN banku");
        addBankText("PIN Security", "Безопасность PIN", "Seguridad del PIN", "Zabezpieczenie PIN");
        addBankText("Bank lock", "Блокировка банка", "Bloqueo bancario", "Blokada banku");
        addBankText("Set a new PIN directly", "Задайте новый PIN напрямую", "Establece un nuevo PIN directamente", "Ustaw nowy PIN bezpośrednio");
        addBankText("PIN is active", "PIN активен", "PIN activo", "PIN jest aktywny");
        addBankText("No bank PIN", "PIN банка не задан", "Sin PIN bancario", "Brak PIN-u banku");
        addBankText("No old PIN needed", "Старый PIN не нужен", "No hace falta PIN anterior", "Stary PIN nie jest potrzebny");
        addBankText("New PIN", "Новый PIN", "Nuevo PIN", "Nowy PIN");
        addBankText("Confirm new PIN", "Повторите новый PIN", "Confirmar nuevo PIN", "Potwierdź nowy PIN");
        addBankText("Reset", "Сброс", "Restablecer", "Resetuj");
        addBankText("Change", "Изменить", "Cambiar", "Zmień");
        addBankText("Confirm PIN", "Повторите PIN", "Confirmar PIN", "Potwierdź PIN");
        addBankText("PINs do not match", "PIN не совпадают", "Los PIN no coinciden", "PIN-y nie pasują");
        addBankText("PIN reset", "PIN сброшен", "PIN restablecido", "PIN zresetowany");

        addBankText("Bank audit", "Аудит банка", "Auditoría bancaria", "Audyt banku");
        addBankText("Waiting for audit data", "Ожидание данных аудита", "Esperando datos de auditoría", "Oczekiwanie na dane audytu");
        addBankText("No audit entries", "Записей аудита нет", "No hay registros de auditoría", "Brak wpisów audytu");
        addBankText("Admin audit", "Аудит администратора", "Auditoría admin", "Audyt administratora");
        addBankText("Recent bank actions", "Последние действия банка", "Acciones bancarias recientes", "Ostatnie akcje bankowe");

        addBankText("Bank history", "История банка", "Historial bancario", "Historia banku");
        addBankText("Transactions", "Транзакции", "Transacciones", "Transakcje");
        addBankText("Account history", "История счета", "Historial de cuenta", "Historia konta");
        addBankText("Tap an item for receipt", "Нажмите запись для квитанции", "Toca un elemento para ver recibo", "Dotknij wpisu, aby zobaczyć potwierdzenie");
        addBankText("Transfer detail", "Детали перевода", "Detalle de transferencia", "Szczegóły transferu");
        addBankText("Receipt", "Квитанция", "Recibo", "Potwierdzenie");
        addBankText("Status", "Статус", "Estado", "Status");
        addBankText("Completed", "Завершено", "Completada", "Ukończono");
        addBankText("Type", "Тип", "Tipo", "Typ");
        addBankText("Incoming", "Входящий", "Entrante", "Przychodzący");
        addBankText("Outgoing", "Исходящий", "Saliente", "Wychodzący");
        addBankText("From", "От", "De", "Od");
        addBankText("To", "Кому", "A", "Do");
        addBankText("Date", "Дата", "Fecha", "Data");
        addBankText("Note", "Заметка", "Nota", "Notatka");
        addBankText("Transfer receipt", "Квитанция перевода", "Recibo de transferencia", "Potwierdzenie transferu");

        addBankText("Credits account is not ready.", "Счет Credits не готов.", "La cuenta de Credits no está lista.", "Konto Credits nie jest gotowe.");
        addBankText("Target does not have this currency.", "У получателя нет этой валюты.", "El destinatario no tiene esta moneda.", "Odbiorca nie ma tej waluty.");
        addBankText("Bank account not found.", "Банковский счет не найден.", "Cuenta bancaria no encontrada.", "Nie znaleziono konta bankowego.");
        addBankText("Target player is required.", "Требуется имя игрока.", "Se requiere jugador de destino.", "Nazwa odbiorcy jest wymagana.");
        addBankText("Amount must be positive.", "Сумма должна быть положительной.", "El importe debe ser positivo.", "Kwota musi być dodatnia.");
        addBankText("Amount is too large.", "Сумма слишком большая.", "El importe es demasiado grande.", "Kwota jest zbyt duża.");
        addBankText("Target player must be online.", "Игрок-получатель должен быть онлайн.", "El jugador de destino debe estar en línea.", "Odbiorca musi być online.");
        addBankText("You cannot transfer to yourself.", "Нельзя переводить самому себе.", "No puedes transferirte a ti mismo.", "Nie możesz wykonać transferu do siebie.");
        addBankText("Invalid money value.", "Недопустимое значение денег.", "Valor de dinero no válido.", "Nieprawidłowa wartość pieniędzy.");
        addBankText("Insufficient bank balance.", "Недостаточно средств на счете.", "Saldo bancario insuficiente.", "Niewystarczające saldo bankowe.");
        addBankText("Daily transfer limit reached.", "Дневной лимит переводов достигнут.", "Límite diario de transferencias alcanzado.", "Osiągnięto dzienny limit transferów.");
        addBankText("Offline account not found.", "Офлайн-счет не найден.", "Cuenta offline no encontrada.", "Nie znaleziono konta offline.");
        addBankText("Target offline account is not ready.", "Офлайн-счет получателя не готов.", "La cuenta offline de destino no está lista.", "Konto offline odbiorcy nie jest gotowe.");
        addBankText("Offline transfer complete.", "Офлайн-перевод завершен.", "Transferencia offline completada.", "Transfer offline ukończony.");
        addBankText("Admin permission required.", "Требуются права администратора.", "Se requiere permiso de admin.", "Wymagane uprawnienia administratora.");
        addBankText("Transfer failed.", "Перевод не удался.", "Transferencia fallida.", "Transfer nieudany.");
        addBankText("Transfer complete.", "Перевод завершен.", "Transferencia completada.", "Transfer ukończony.");
    }

    /**
     * Registers the translated UI strings for the MattuGram screens.
     */
    private static void addGramTranslations() {
        addGenerated("Blocked users", "Заблокированные", "Usuarios bloqueados", "Zablokowani");
        addGenerated("Blocked profiles will appear here.", "Заблокированные профили появятся здесь.", "Los perfiles bloqueados aparecerán aquí.", "Zablokowane profile pojawią się tutaj.");
        addGenerated("No blocked users", "Нет заблокированных", "No hay usuarios bloqueados", "Brak zablokowanych");
        addGenerated("Unblock", "Разблокировать", "Desbloquear", "Odblokuj");
        addGenerated("Choose Photo", "Выбрать фото", "Elegir foto", "Wybierz zdjęcie");
        addGenerated("No photos found", "Фото не найдены", "No se encontraron fotos", "Nie znaleziono zdjęć");
        addGenerated("Gallery", "Галерея", "Galería", "Galeria");
        addGenerated("Write caption", "Введите подпись", "Escribe texto", "Napisz opis");
        addGenerated("Write caption:", "Подпись:", "Texto:", "Opis:");
        addGenerated("Share", "Поделиться", "Compartir", "Udostępnij");
        addGenerated("New Post", "Новый пост", "Nueva publicación", "Nowy post");
        addGenerated("Preview failed", "Ошибка предпросмотра", "Vista previa falló", "Podgląd nie działa");
        addGenerated("A new shot from Bramebex.", "Новый кадр из Bramebex.", "Una nueva foto de Bramebex.", "Nowe ujęcie z Bramebex.");
        addGenerated("MattuGram'a hoş geldin! Post, story ve DM'lerini gerçek oyuncularla paylaş.", "Добро пожаловать в MattuGram! Делитесь постами, историями и DM с реальными игроками.", "¡Bienvenido a MattuGram! Comparte posts, stories y DMs con jugadores reales.", "Witaj w MattuGram! Udostępniaj posty, story i DM z prawdziwymi graczami.");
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
        addGenerated("Unblock", "Разблокировать", "Desbloquear", "Odblokuj");
        addGenerated("Blocked Users", "Заблокированные", "Usuarios bloqueados", "Zablokowani");
        addGenerated("Settings", "Настройки", "Ajustes", "Ustawienia");
        addGenerated("Account Settings", "Настройки аккаунта", "Ajustes de cuenta", "Ustawienia konta");
        addGenerated("Account controls", "Управление аккаунтом", "Controles de cuenta", "Kontrola konta");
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

    /**
     * Holds the phone UI's translated texts, keyed by their exact English wording. The shown method is
     * private and static, so only code in this class can run it.
     */
    // Registers Russian, Spanish and Polish texts for the phone's English UI strings.
    private static void addCompleteTranslations() {
        overrideText("+ Sell", "+ Продать", "+ Vender", "+ Sprzedaj");
        overrideText("+1d", "+1 д.", "+1 d", "+1 d");
        overrideText("+3d", "+3 д.", "+3 d", "+3 d");
        overrideText("1 notification", "1 уведомление", "1 notificación", "1 powiadomienie");
        overrideText("3 floors • Garage • Garden • Furnished", "3 этажа • Гараж • Сад • Мебель", "3 pisos • Garaje • Jardín • Amueblado", "3 piętra • Garaż • Ogród • Umeblowane");
        overrideText("A comment was liked.", "Комментарий получил лайк.", "Se dio me gusta a un comentario.", "Komentarz został polubiony.");
        overrideText("A new shot from Bramebex.", "Новый кадр из Bramebex.", "Una nueva foto de Bramebex.", "Nowe ujęcie z Bramebex.");
        overrideText("A post was liked.", "Пост получил лайк.", "Se dio me gusta a una publicación.", "Post został polubiony.");
        overrideText("A report was created. Can you send details?", "Заявка создана. Можете отправить детали?", "Se creó un reporte. ¿Puedes enviar detalles?", "Zgłoszenie utworzono. Możesz wysłać szczegóły?");
        overrideText("A taxi request was created for the hospital route.", "Создан запрос такси до больницы.", "Se creó una solicitud de taxi para la ruta al hospital.", "Utworzono prośbę o taksówkę do szpitala.");
        overrideText("Active", "Активно", "Activo", "Aktywne");
        overrideText("Ad no ", "Объявление № ", "Anuncio n.º ", "Nr ogłoszenia ");
        overrideText("Added to favorites", "Добавлено в избранное", "Añadido a favoritos", "Dodano do ulubionych");
        overrideText("Address", "Адрес", "Dirección", "Adres");
        overrideText("Alerts off", "Оповещения выключены", "Alertas desactivadas", "Alerty wyłączone");
        overrideText("Alerts on", "Оповещения включены", "Alertas activadas", "Alerty włączone");
        overrideText("Apps", "Приложения", "Apps", "Aplikacje");
        overrideText("Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro", "Audi A6 40 TDI Quattro");
        overrideText("Bank", "Банк", "Banco", "Bank");
        overrideText("Bank access", "Доступ к банку", "Acceso al banco", "Dostęp do banku");
        overrideText("Bank unavailable", "Банк недоступен", "Banco no disponible", "Bank niedostępny");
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
        overrideText("Color Tap", "Color Tap", "Color Tap", "Color Tap");
        overrideText("ColorTap", "ColorTap", "ColorTap", "ColorTap");
        overrideText("Connection failed", "Соединение не удалось", "Error de conexión", "Połączenie nieudane");
        overrideText("Create your first post", "Создайте первый пост", "Crea tu primera publicación", "Utwórz pierwszy post");
        overrideText("Decline", "Отклонить", "Rechazar", "Odrzuć");
        overrideText("Details", "Детали", "Detalles", "Szczegóły");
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
        overrideText("Izmir / Bornova", "Измир / Борнова", "Izmir / Bornova", "Izmir / Bornova");
        overrideText("LOGIN", "ВХОД", "ENTRAR", "LOGOWANIE");
        overrideText("Language: ", "Язык: ", "Idioma: ", "Język: ");
        overrideText("Liked a comment.", "Поставил лайк комментарию.", "Le gustó un comentario.", "Polubił komentarz.");
        overrideText("Liked a post.", "Поставил лайк посту.", "Le gustó una publicación.", "Polubił post.");
        overrideText("Likes", "Лайки", "Me gusta", "Polubienia");
        overrideText("Likes: ", "Лайки: ", "Me gusta: ", "Polubienia: ");
        overrideText("Listing contains blocked words.", "Объявление содержит запрещенные слова.", "El anuncio contiene palabras bloqueadas.", "Ogłoszenie zawiera zablokowane słowa.");
        overrideText("Listing detail", "Детали объявления", "Detalle del anuncio", "Szczegóły ogłoszenia");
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
        overrideText("Location: X ", "Координаты: X ", "Ubicación: X ", "Lokalizacja: X ");
        overrideText("Lock screen", "Экран блокировки", "Pantalla de bloqueo", "Ekran blokady");
        overrideText("Log in", "Войти", "Entrar", "Zaloguj");
        overrideText("Logged in", "Вход выполнен", "Sesión iniciada", "Zalogowano");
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
        overrideText("Mic", "Микр.", "Mic.", "Mik.");
        overrideText("Mode", "Режим", "Modo", "Tryb");
        overrideText("Move", "Двигаться", "Mover", "Rusz");
        overrideText("Mtp", "Mtp", "Mtp", "Mtp");
        overrideText("Muted ", "Заглушено ", "Silenciado ", "Wyciszono ");
        overrideText("NPC Chat", "Чат NPC", "Chat de NPC", "Czat NPC");
        overrideText("New listing", "Новое объявление", "Nuevo anuncio", "Nowe ogłoszenie");
        overrideText("New story", "Новая история", "Nueva historia", "Nowa relacja");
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
        overrideText("Please wait ", "Подождите ", "Espera ", "Poczekaj ");
        overrideText("Police is online. Describe the scene.", "Полиция онлайн. Опишите ситуацию.", "La policía está en línea. Describe la escena.", "Policja jest online. Opisz sytuację.");
        overrideText("Post", "Пост", "Publicación", "Post");
        overrideText("Post liked", "Пост получил лайк", "Publicación marcada con me gusta", "Post polubiony");
        overrideText("Posted a new tweet.", "Опубликовал новый твит.", "Publicó un nuevo tweet.", "Opublikował nowy tweet.");
        overrideText("Posts", "Посты", "Publicaciones", "Posty");
        overrideText("Posts • Stories • DMs", "Посты • Истории • DM", "Publicaciones • Historias • DMs", "Posty • Relacje • DM");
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
        overrideText("add", "добавить", "añadir", "dodaj");
        overrideText("audio", "аудио", "audio", "audio");
        overrideText("foods", "еда", "comida", "jedzenie");
        overrideText("for your phone", "для вашего телефона", "para tu teléfono", "na twój telefon");
        overrideText("keys", "клавиши", "teclas", "klawisze");
        overrideText("left", "осталось", "restante", "pozostało");
        overrideText("likes", "лайки", "me gusta", "polubienia");
        overrideText("listing", "объявление", "anuncio", "ogłoszenie");
        overrideText("mattuilan.com", "mattuilan.com", "mattuilan.com", "mattuilan.com");
        overrideText("min", "мин", "min", "min");
        overrideText("min ", "мин ", "min ", "min ");
        overrideText("mute", "выкл. звук", "silenciar", "wycisz");
        overrideText("new post", "новый пост", "nueva publicación", "nowy post");
        overrideText("notifications", "уведомления", "notificaciones", "powiadomienia");
        overrideText("official message", "официальное сообщение", "mensaje oficial", "oficjalna wiadomość");
        overrideText("phone message", "сообщение телефона", "mensaje del teléfono", "wiadomość telefonu");
        overrideText("s before posting again.", "с перед следующей публикацией.", "s antes de publicar de nuevo.", "s przed ponowną publikacją.");
        overrideText("steps", "шаги", "pasos", "kroki");
        overrideText("to start", "чтобы начать", "para empezar", "aby zacząć");
        overrideText("today", "сегодня", "hoy", "dzisiaj");
        overrideText("unread", "непрочитано", "sin leer", "nieprzeczytane");
        overrideText("video", "видео", "vídeo", "wideo");
        overrideText("wants to follow you", "хочет подписаться на вас", "quiere seguirte", "chce cię obserwować");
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
        overrideText("3-Day Forecast", "Прогноз на 3 дня", "Pronóstico de 3 días", "Prognoza 3-dniowa");
        overrideText("Next Day", "Следующий день", "Día siguiente", "Następny dzień");
        overrideText("World Time", "Мировое время", "Hora mundial", "Czas świata");
        overrideText("Rain", "Дождь", "Lluvia", "Deszcz");
        overrideText("Clear", "Ясно", "Despejado", "Pogodnie");
        overrideText("Sun", "Солнце", "Sol", "Słońce");
        overrideText("Wet", "Мокро", "Húmedo", "Mokro");
        overrideText("Storm", "Шторм", "Tormenta", "Burza");
        overrideText("MattuGram READ ME", "MattuGram: ПРОЧТИ", "MattuGram LÉEME", "MattuGram PRZECZYTAJ");
        overrideText("Story: 2 MC days", "История: 2 MC дня", "Historia: 2 días MC", "Relacja: 2 dni MC");
        overrideText("~40 minutes", "~40 минут", "~40 minutos", "~40 minut");
        overrideText("Home: 3 MC days", "Главная: 3 MC дня", "Inicio: 3 días MC", "Strona główna: 3 dni MC");
        overrideText("~60 min, then hidden", "~60 мин, затем скрывается", "~60 min, luego se oculta", "~60 min, potem ukryte");
        overrideText("Profile posts stay", "Посты профиля остаются", "Las publicaciones del perfil se quedan", "Posty profilowe zostają");
        overrideText("Posts stay on profiles", "Посты остаются в профилях", "Las publicaciones quedan en los perfiles", "Posty zostają na profilach");
        overrideText("PL = Player", "PL = Игрок", "PL = Jugador", "PL = Gracz");
        overrideText("Normal player badge", "Значок обычного игрока", "Insignia de jugador normal", "Odznaka zwykłego gracza");
        overrideText("AD = Admin/OP", "AD = Админ/OP", "AD = Admin/OP", "AD = Admin/OP");
        overrideText("Admin or OP badge", "Значок админа или OP", "Insignia de admin u OP", "Odznaka admina lub OP");
        overrideText("3 apps available", "Доступно 3 приложения", "3 apps disponibles", "3 aplikacje dostępne");
        overrideText("Mine Store", "Mine Маркет", "Tienda Mine", "Sklep Mine");
        overrideText("songs", "песен", "canciones", "utworów");
    }

    /**
     * Registers further text overrides for the phone screens in Russian, Spanish and Polish,
     * keyed by the English text.
     */
    private static void addDeepLanguageFixes() {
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
        overrideText("Follow requests", "Запросы на подписку", "Solicitudes", "Prośby o obserwację");
        overrideText("No requests", "Нет запросов", "Sin solicitudes", "Brak próśb");
        overrideText("Private account requests appear here.", "Запросы закрытого аккаунта появятся здесь.", "Las solicitudes de cuenta privada aparecerán aquí.", "Tutaj pojawią się prośby konta prywatnego.");
        overrideText("wants to follow you", "хочет подписаться на вас", "quiere seguirte", "chce cię obserwować");
        overrideText("Accept", "Принять", "Aceptar", "Akceptuj");
        overrideText("Decline", "Отклонить", "Rechazar", "Odrzuć");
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
        overrideText("likes", "лайков", "me gusta", "polubień");
        overrideText("View comments", "Посмотреть комментарии", "Ver comentarios", "Zobacz komentarze");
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
        overrideText("new post", "новый пост", "nueva publicación", "nowy post");
        overrideText("Edit Profile", "Редактировать профиль", "Editar perfil", "Edytuj profil");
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
        overrideText("Camera mode. R = photo, F = selfie, Shift = cancel", "Режим камеры. R = фото, F = селфи, Shift = отмена", "Modo cámara. R = foto, F = selfie, Shift = cancelar", "Tryb aparatu. R = zdjęcie, F = selfie, Shift = anuluj");
        overrideText("R = photo, F = selfie, Shift = cancel", "R = фото, F = селфи, Shift = отмена", "R = foto, F = selfie, Shift = cancelar", "R = zdjęcie, F = selfie, Shift = anuluj");
        overrideText("F: Selfie  Shift: Cancel", "F: Селфи  Shift: Отмена", "F: Selfie  Shift: Cancelar", "F: Selfie  Shift: Anuluj");
        overrideText("Screenshot not found", "Скриншот не найден", "Captura no encontrada", "Nie znaleziono zrzutu ekranu");
        overrideText("Photo saved to gallery", "Фото сохранено в галерею", "Foto guardada en la galería", "Zdjęcie zapisano w galerii");
        overrideText("Camera cancelled", "Камера отменена", "Cámara cancelada", "Aparat anulowany");
        overrideText("Selfie mode", "Режим селфи", "Modo selfie", "Tryb selfie");
        overrideText("Back camera", "Задняя камера", "Cámara trasera", "Tylna kamera");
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
        overrideText("From ", "От ", "De ", "Od ");
        overrideText("To ", "К ", "A ", "Do ");
        overrideText("Bank PIN", "Банковский PIN", "PIN bancario", "PIN banku");
        overrideText("PIN Security", "Безопасность PIN", "Seguridad PIN", "Bezpieczeństwo PIN");
        overrideText("No bank PIN", "Нет банковского PIN", "Sin PIN bancario", "Brak PIN-u banku");
        overrideText("Create a 4 digit PIN", "Создайте 4-значный PIN", "Crea un PIN de 4 dígitos", "Utwórz 4-cyfrowy PIN");
        overrideText("Confirm new PIN", "Подтвердите новый PIN", "Confirma el nuevo PIN", "Potwierdź nowy PIN");
        overrideText("Use 4 digits", "Используйте 4 цифры", "Usa 4 dígitos", "Użyj 4 cyfr");
        overrideText("PINs do not match", "PIN не совпадают", "Los PIN no coinciden", "PIN-y nie pasują");
        overrideText("PIN changed", "PIN изменен", "PIN cambiado", "PIN zmieniony");
        overrideText("PIN saved", "PIN сохранен", "PIN guardado", "PIN zapisany");
        overrideText("PIN reset", "PIN сброшен", "PIN restablecido", "PIN zresetowany");
        overrideText("Accounts", "Счета", "Cuentas", "Konta");
        overrideText("Available balance", "Доступный баланс", "Saldo disponible", "Dostępne saldo");
        overrideText("Core value: ", "Основное значение: ", "Valor base: ", "Wartość bazowa: ");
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
        overrideText("Welcome, ", "Добро пожаловать, ", "Bienvenido, ", "Witaj, ");
        overrideText("Choose account, amount and note", "Выберите аккаунт, сумму и заметку", "Elige cuenta, importe y nota", "Wybierz konto, kwotę i notatkę");
        overrideText("Favorites and known players", "Избранное и известные игроки", "Favoritos y jugadores conocidos", "Ulubieni i znani gracze");
        overrideText("Balance and recent transfers", "Баланс и недавние переводы", "Saldo y transferencias recientes", "Saldo i ostatnie przelewy");
        overrideText("Transfer detail", "Детали перевода", "Detalle de transferencia", "Szczegóły przelewu");
        overrideText("Receipt", "Чек", "Recibo", "Paragon");
        overrideText("Type", "Тип", "Tipo", "Typ");
        overrideText("Incoming", "Входящий", "Entrante", "Przychodzący");
        overrideText("Outgoing", "Исходящий", "Saliente", "Wychodzący");
        overrideText("From", "От", "De", "Od");
        overrideText("To", "Кому", "A", "Do");
        overrideText("Date", "Дата", "Fecha", "Data");
        overrideText("Transfer receipt", "Чек перевода", "Recibo de transferencia", "Paragon przelewu");
    }

    private static void overrideText(String english, String russian, String spanish, String polish) {
        RUSSIAN_TEXT.put(english, russian);
        SPANISH_TEXT.put(english, spanish);
        POLISH_TEXT.put(english, polish);
    }

    private static void addBankText(
            String english,
            String russian,
            String spanish,
            String polish
    ) {
        add(english, russian, spanish);
        addPl(english, polish);
    }

    // Keeps existing Russian and Spanish texts; the Polish text is always replaced.
    private static void addGenerated(
            String english,
            String russian,
            String spanish,
            String polish
    ) {
        RUSSIAN_TEXT.putIfAbsent(english, russian);
        SPANISH_TEXT.putIfAbsent(english, spanish);
        POLISH_TEXT.put(english, polish);
    }

    private static void addPostScanTranslations() {
        overrideText("No caption", "Без текста", "Sin texto", "Brak opisu");
        overrideText("Last", "Последнее", "Última", "Ostatnie");
        overrideText("Player name", "Игрок", "Jugador", "Gracz");
        overrideText("Send Mail", "Отправить", "Enviar", "Wyślij");
        overrideText("Fill all fields", "Заполните поля", "Completa campos", "Uzupełnij pola");
        overrideText("Mail not found", "Письмо не найдено", "Correo no encontrado", "Nie znaleziono maila");
        overrideText("Inbox is empty", "Входящие пусты", "Entrada vacía", "Odebrane puste");
        overrideText("No sent mail", "Нет отправленных", "Sin enviados", "Brak wysłanych");
        overrideText("No subject", "Без темы", "Sin asunto", "Brak tematu");
        overrideText("To", "Кому", "Para", "Do");
        overrideText("Player", "Игрок", "Jugador", "Gracz");
        overrideText("Body", "Текст", "Cuerpo", "Treść");
        overrideText("CONTROL CENTER", "ПУНКТ УПРАВ.", "CENTRO CONTROL", "CENTRUM");
        overrideText("Manage your game settings", "Быстрые настройки", "Ajustes rápidos", "Szybkie ustaw.");
        overrideText("New Update Available", "Есть обновление", "Nueva actualización", "Nowa aktualizacja");
        overrideText("Minecraft 1.21.5 is ready to install.", "Minecraft 1.21.5 готов.", "Minecraft 1.21.5 listo.", "Minecraft 1.21.5 gotowy.");
        overrideText("World Backup Complete", "Мир сохранён", "Copia completada", "Kopia świata gotowa");
        overrideText("Your world was backed up successfully.", "Резервная копия готова.", "Tu mundo fue guardado.", "Świat zapisany.");
        overrideText("Achievement Unlocked!", "Достижение открыто!", "¡Logro desbloqueado!", "Osiągnięcie!");
        overrideText("Getting an Upgrade", "Время обновления", "Mejora conseguida", "Ulepszenie");
        overrideText("Control", "Управление", "Control", "Sterowanie");
        overrideText("Delete post?", "Удалить пост?", "¿Borrar publicación?", "Usunąć post?");
        overrideText("Loading", "Загрузка", "Cargando", "Ładowanie");
        overrideText(
                "Camera mode. Mouse Right Click = photo, F = selfie, Shift = cancel",
                "Камера: ПКМ фото, F селфи, Shift отмена",
                "Cámara: clic der. foto, F selfie, Shift cancelar",
                "Aparat: prawy klik foto, F selfie, Shift anuluj"
        );
        overrideText(
                "Mouse Right Click = photo, F = selfie, Shift = cancel",
                "ПКМ фото, F селфи, Shift отмена",
                "Clic der. foto, F selfie, Shift cancelar",
                "Prawy klik foto, F selfie, Shift anuluj"
        );
        overrideText("Read all", "Прочитать", "Leer todo", "Czytaj wszystko");
        overrideText("Sent mails", "Отправленные", "Enviados", "Wysłane");
    }

    // Translations for the social admin panel and the social apps.
    private static void addSocialAdminTranslations() {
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
        overrideText("Permitted", "Доступ", "Permitido", "Uprawn.");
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
        overrideText("You are blocked", "Ты заблокирован", "Estás bloqueado", "Zablokowano");
        overrideText("Talk to an admin.", "Свяжись с админом.", "Habla con un admin.", "Porozmawiaj z adminem.");
        overrideText("Avatar Camera", "Камера аватара", "Cámara avatar", "Kamera awatara");
        overrideText("Avatar Gallery", "Галерея аватара", "Galería avatar", "Galeria awatara");
        overrideText("Banner Camera", "Камера баннера", "Cámara banner", "Kamera banera");
        overrideText("Banner Gallery", "Галерея баннера", "Galería banner", "Galeria banera");
        overrideText("Edit banner", "Изменить баннер", "Editar banner", "Edytuj baner");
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
        overrideText("MattuTweet", "MattuTweet", "MattuTweet", "MattuTweet");
        overrideText(" called you.", " звонил вам.", " te llamó.", " dzwonił(a) do ciebie.");
        overrideText(" rejected the call.", " отклонил звонок.", " rechazó la llamada.", " odrzucił(a) połączenie.");
        overrideText("Choose Avatar", "Выбрать аватар", "Elegir avatar", "Wybierz awatar");
        overrideText("Choose Banner", "Выбрать баннер", "Elegir banner", "Wybierz baner");
        overrideText("Mention", "Упоминание", "Mención", "Wzmianka");
        overrideText("New follower", "Новый подписчик", "Nuevo seguidor", "Nowy obserwujący");
        overrideText("You followed", "Вы подписались", "Seguiste a", "Obserwujesz");
        overrideText("followed you.", "подписался на вас.", "te siguió.", "obserwuje cię.");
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

    /**
     * Russian, Spanish and Polish wording for UI labels, keyed by the exact English text the UI passes
     * in. Each English key appears only once in this method.
     */
    // Registers UI text overrides, one call per label: English key, then Russian, Spanish and Polish wording.
    private static void addFinalUiTranslations() {
        overrideText("NOTIFICATIONS", "УВЕДОМЛ.", "NOTIF.", "POWIAD.");
        overrideText("Notifications", "Уведомл.", "Notif.", "Powiad.");
        overrideText("Recent Notifications", "Уведомления", "Notificaciones", "Powiadomienia");
        overrideText("No new notifications", "Нет новых", "Sin nuevas", "Brak nowych");
        overrideText("No new notifications.", "Нет новых", "Sin nuevas", "Brak nowych");
        overrideText("Clear All", "Очистить", "Borrar todo", "Wyczyść");
        overrideText("Media Volume", "Громкость", "Volumen", "Głośność");
        overrideText("Airplane Mode", "Авиарежим", "Modo avión", "Tryb samol.");
        overrideText("Dark Mode", "Темная", "Modo oscuro", "Ciemny");
        overrideText("Alerts", "Уведомл.", "Avisos", "Alerty");
        overrideText("Sound", "Звук", "Sonido", "Dźwięk");
        overrideText("Brightness", "Яркость", "Brillo", "Jasność");
        overrideText("On", "Вкл.", "Act.", "Wł.");
        overrideText("Off", "Выкл.", "Des.", "Wył.");
        overrideText("Home Screen", "Экран", "Inicio", "Ekran");
        overrideText("Edit Home Screen", "Изменить экран", "Editar inicio", "Edytuj ekran");
        overrideText("Edit layout", "Правка экрана", "Editar diseño", "Edytuj układ");
        overrideText("Remove", "Убрать", "Quitar", "Usuń");
        overrideText("Reset", "Сброс", "Restablecer", "Reset");
        overrideText("Done", "Готово", "Listo", "Gotowe");
        overrideText("Cancel", "Отмена", "Cancelar", "Anuluj");
        overrideText("Choose app", "Выбор", "Elegir app", "Wybierz app");
        overrideText("Choose removed app", "Выберите app", "Elige app", "Wybierz app");
        overrideText("Choose an empty + slot", "Выберите +", "Elige + vacío", "Wybierz +");
        overrideText("Tap + to restore here", "Нажмите +", "Toca +", "Dotknij +");
        overrideText("Tap an icon to add it back", "Нажмите иконку", "Toca un icono", "Dotknij ikony");
        overrideText("Add to this slot", "Добавить сюда", "Añadir aquí", "Dodaj tutaj");
        overrideText("Where should it go?", "Куда добавить?", "¿Dónde va?", "Gdzie dodać?");
        overrideText("Use - or right click to remove", "- или ПКМ убрать", "- o clic der.", "- lub PPM");
        overrideText("This app is required", "Нужное приложение", "App necesaria", "App wymagana");
        overrideText("App removed", "Убрано", "Quitada", "Usunięto");
        overrideText("App added", "Добавлено", "Añadida", "Dodano");
        overrideText("Apps swapped", "Места сменены", "Intercambiadas", "Zamieniono");
        overrideText("App added to page ", "Добавлено на стр. ", "Añadida pág. ", "Dodano str. ");
        overrideText("That page is full", "Страница полна", "Página llena", "Strona pełna");
        overrideText("That slot is full", "Слот занят", "Slot ocupado", "Slot zajęty");
        overrideText("No removed apps", "Нет убранных", "Sin quitadas", "Brak usuniętych");
        overrideText("Add", "Добавить", "Añadir", "Dodaj");
        overrideText("Page", "Стр.", "Pág.", "Str.");
        overrideText("Page 1", "Стр. 1", "Pág. 1", "Str. 1");
        overrideText("Page 2", "Стр. 2", "Pág. 2", "Str. 2");
        overrideText("Page 3", "Стр. 3", "Pág. 3", "Str. 3");
        overrideText("Mail", "Почта", "Correo", "Poczta");
        overrideText("Inbox", "Входящие", "Entrada", "Odebrane");
        overrideText("Sent", "Отправл.", "Enviados", "Wysłane");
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
        overrideText("Gram", "Gram", "Gram", "Gram");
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
        overrideText("Tweet", "Твит", "Tweet", "Tweet");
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
        overrideText("GPS", "GPS", "GPS", "GPS");
        overrideText("Mine", "Магазин", "Tienda", "Sklep");
        overrideText("Jump", "Прыжок", "Salto", "Skok");
        overrideText("Color Tap", "Цвета", "Color Tap", "Color Tap");
        overrideText("ColorTap", "Цвета", "ColorTap", "ColorTap");
    }

    /*
     * Registers a batch of translation overrides, each pairing an English key with its
     * Russian, Spanish and Polish text.
     */
    private static void addFinalFullRescanTranslations() {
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
        overrideText("Story: 2 MC days", "История: 2 дня MC", "Historia: 2 días MC", "Relacja: 2 dni MC");
        overrideText("~40 minutes", "~40 минут", "~40 minutos", "~40 minut");
        overrideText("Home: 3 MC days", "Лента: 3 дня MC", "Inicio: 3 días MC", "Ekran: 3 dni MC");
        overrideText("~60 min, then hidden", "~60 мин, затем скрыто", "~60 min, luego oculto", "~60 min, potem ukryte");
        overrideText("Profile posts stay", "Посты профиля остаются", "Posts del perfil quedan", "Posty profilu zostają");
        overrideText("Posts stay on profiles", "Посты остаются в профиле", "Los posts quedan en perfiles", "Posty zostają w profilach");
        overrideText("PL = Player", "PL = игрок", "PL = jugador", "PL = gracz");
        overrideText("Normal player badge", "Значок игрока", "Insignia de jugador", "Odznaka gracza");
        overrideText("AD = Admin/OP", "AD = Админ/OP", "AD = Admin/OP", "AD = Admin/OP");
        overrideText("Admin or OP badge", "Значок админа/OP", "Insignia Admin/OP", "Odznaka Admin/OP");
        overrideText("System info", "Системная информация", "Info del sistema", "Info systemu");
        overrideText("This app is locked for your account.", "Это приложение заблокировано.", "Esta app está bloqueada.", "Ta aplikacja jest zablokowana.");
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
        overrideText("No admin access", "Нет доступа", "Sin acceso", "Brak dostępu");
        overrideText("This app is only for OP or permitted players.", "Только для OP или игроков с доступом.", "Solo OP o jugadores permitidos.", "Tylko OP lub uprawnieni.");
        overrideText("Ask the server admin.", "Обратитесь к админу.", "Habla con el admin.", "Zapytaj admina.");
        overrideText("Give Permission", "Дать доступ", "Dar permiso", "Daj dostęp");
        overrideText("permitted", "доступ", "permitidos", "uprawn.");
        overrideText("blocked", "заблок.", "bloq.", "zabl.");
        overrideText("Social Admin Panel", "Панель соц. админа", "Panel social admin", "Panel Social Admin");
        overrideText("MattuTweet section", "Раздел MattuTweet", "Sección MattuTweet", "Sekcja MattuTweet");
        overrideText("MattuGram section", "Раздел MattuGram", "Sección MattuGram", "Sekcja MattuGram");
        overrideText("Search and filters", "Поиск и фильтры", "Búsqueda y filtros", "Szukaj i filtry");
        overrideText("Security note", "Безопасность", "Nota de seguridad", "Bezpieczeństwo");
        overrideText("Future ideas", "Будущие идеи", "Ideas futuras", "Pomysły na później");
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
        overrideText("Fill question, A and B", "Заполните вопрос, A и B", "Rellena pregunta, A y B", "Wpisz pytanie, A i B");
        overrideText("Mention", "Упоминание", "Mención", "Wzmianka");
        overrideText("mentioned you.", "упомянул вас.", "te mencionó.", "wspomniał o tobie.");
        overrideText("liked your tweet.", "лайкнул ваш твит.", "le gustó tu tweet.", "polubił twój tweet.");
        overrideText("retweeted your tweet.", "ретвитнул ваш твит.", "retuiteó tu tweet.", "retweetował twój tweet.");
        overrideText("replied to your tweet.", "ответил на ваш твит.", "respondió a tu tweet.", "odpowiedział na twój tweet.");
        overrideText("mentioned you in a reply.", "упомянул вас в ответе.", "te mencionó en una respuesta.", "wspomniał o tobie w odpowiedzi.");
        overrideText("You followed", "Вы подписались", "Seguiste a", "Obserwujesz");
        overrideText("New follower", "Новый подписчик", "Nuevo seguidor", "Nowy obserwujący");
        overrideText("followed you.", "подписался на вас.", "te siguió.", "obserwuje cię.");
        overrideText("Live video: mouse free, V phone, C camera", "Видео: мышь свободна, V телефон, C камера", "Video: ratón libre, V teléfono, C cámara", "Wideo: mysz wolna, V telefon, C kamera");
        overrideText("Video mode exited", "Видео закрыто", "Modo vídeo cerrado", "Tryb wideo zamknięty");
    }

    public static Language getCurrentLanguage() {
        return currentLanguage;
    }

    public static boolean isEnglish() {
        return currentLanguage == Language.EN;
    }

    public static boolean isTurkish() {
        return currentLanguage == Language.TR;
    }

    public static boolean isRussian() {
        return currentLanguage == Language.RU;
    }

    public static boolean isSpanish() {
        return currentLanguage == Language.ES;
    }

    public static boolean isPolish() {
        return currentLanguage == Language.PL;
    }

    public static void nextLanguage() {
        currentLanguage = switch (currentLanguage) {
            case EN -> Language.TR;
            case TR -> Language.RU;
            case RU -> Language.ES;
            case ES -> Language.PL;
            case PL -> Language.EN;
        };
    }

    public static String getLanguageName() {
        return switch (currentLanguage) {
            case EN -> "English";
            case TR -> "Türkçe";
            case RU -> "Русский";
            case ES -> "Español";
            case PL -> "Polski";
        };
    }

    public static String text(String english, String turkish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> RUSSIAN_TEXT.getOrDefault(english, english);
            case ES -> SPANISH_TEXT.getOrDefault(english, english);
            case PL -> POLISH_TEXT.getOrDefault(english, english);
        };
    }

    public static String text(String english, String turkish, String russian, String spanish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> russian;
            case ES -> spanish;
            case PL -> POLISH_TEXT.getOrDefault(english, english);
        };
    }

    public static String text(String english, String turkish, String russian, String spanish, String polish) {
        return switch (currentLanguage) {
            case EN -> english;
            case TR -> turkish;
            case RU -> russian;
            case ES -> spanish;
            case PL -> polish;
        };
    }

    public static String t(String key) {
        return switch (key) {
            case "home" -> text("Home", "Ana", "Главная", "Inicio");
            case "search" -> text("Search", "Ara", "Поиск", "Buscar");
            case "gallery" -> text("Gallery", "Galeri");
            case "library" -> text("Library", "Kütüphane", "Библиотека", "Biblioteca");
            case "profile" -> text("Profile", "Profil", "Профиль", "Perfil");

            case "tweet" -> text("Tweet", "Tweet", "Твит", "Tweet");
            case "messages" -> text("Messages", "Mesajlar");
            case "contacts" -> text("Contacts", "Rehber");
            case "call_history" -> text("Call History", "Arama Gecmisi");
            case "call_history_empty" -> text("Call history is empty.", "Arama gecmisi bos.");
            case "call_box_clean" -> text("Call log is clean", "Arama kutusu temiz");

            case "notifications_muted" -> text("Notifications off", "Bildirim kapali");
            case "npc_calls_off" -> text("NPC calls disabled", "NPC aramalari kapali");

            case "search_settings" -> text("Search settings", "Ayar ara");
            case "search_messages" -> text("Search messages", "Mesajlarda ara");
            case "search_contact_or_player" -> text("Search contact or player", "Kisi veya oyuncu ara");
            case "search_apps" -> text("Search apps", "Uygulamalarda ara");
            case "app_not_found" -> text("App not found", "Uygulama bulunamadi");

            case "you" -> text("You", "Sen");
            case "new_message" -> text("New Message", "Yeni Mesaj");
            case "photo_lower" -> text("photo", "foto");
            case "typing" -> text("typing...", "yaziyor...");
            case "start_chat_by_id" -> text("Start a chat with an ID.", "ID ile sohbet baslat.");
            case "first_message" -> text("Send the first message.", "Ilk mesaji sen yaz.");
            case "no_messages" -> text("No messages yet.", "Henuz mesaj yok.");
            case "no_contact" -> text("No contact found.", "Kisi bulunamadi.");
            case "no_results" -> text("No results found.", "Sonuc bulunamadi.");
            case "id_empty" -> text("ID cannot be empty", "ID bos olamaz");
            case "id_placeholder" -> text("Enter ID", "ID gir");
            case "now" -> text("Now", "Simdi");

            case "contact_search" -> text("Search contacts", "Kisi ara");
            case "player_contact" -> text("Player contact", "Oyuncu kisisi");
            case "choose_player_to_call" -> text("Choose a player from contacts to call", "Aramak icin rehberden oyuncu sec");
            case "call_prefix" -> text("Call ", "Arama ");
            case "player_not_found" -> text("Player not found.", "Oyuncu bulunamadi.");
            case "contact_default" -> text("Contact", "Kisi");

            case "add" -> text("Add", "Ekle", "Добавить", "Añadir");
            case "edit" -> text("Edit", "Düzenle", "Изменить", "Editar");
            case "save" -> text("Save", "Kaydet", "Сохранить", "Guardar");
            case "profile_saved" -> text("Profile saved", "Profil kaydedildi");
            case "profile_photo_changed" -> text("Profile photo changed", "Profil resmi değişti", "Фото профиля изменено", "Foto de perfil cambiada");
            case "profile_photo_need_post" -> text("Post first to set profile photo", "Profil resmi icin once post at");
            case "refresh_minutes_prefix" -> text("min ", "dk ");
            case "refresh_seconds_suffix" -> text("s until refresh", "sn sonra yenilenir");
            case "instagram_default_bio" -> text("Bramebex traveler", "Bramebex gezgini");
            case "default_profile_photo" -> text("Default profile photo", "Varsayilan profil resmi");
            case "message" -> text("Message", "Mesaj");
            case "call" -> text("Call", "Ara");
            case "contact_detail" -> text("Contact Details", "Kisi Detayi");
            case "go_to_location" -> text("Go to Location", "Konuma Git");
            case "unknown" -> text("Unknown", "Bilinmeyen");
            case "mattu" -> text("Mattu", "Mattu");
            case "my_id" -> text("My ID", "Benim ID");
            case "simple_voice_chat" -> text("Simple Voice Chat", "Simple Voice Chat");
            case "airplane" -> text("Air", "Uçak", "Авиа", "Avión");
            case "msg_short" -> text("Msg", "Msj");
            case "end_short" -> text("End", "Bit");
            case "history_short" -> text("Log", "Gec");
            case "note" -> text("Note", "Not");
            case "gram" -> text("Gram", "Gram");

            case "task_prefix" -> text("Task: ", "Gorev: ");

            case "online" -> text("Online", "Online");
            case "mtp" -> text("Mtp", "Mtp");
            case "photo_short" -> text("Photo", "Foto");
            case "video_short" -> text("Vid", "Vid");

            case "cannot_call_info" -> text("Cannot call, message/info only", "Aranamaz, sadece mesaj/bilgi");
            case "can_call_message" -> text("Can call and message", "Aranabilir ve mesajlasabilir");
            case "can_call_from_contacts" -> text("You can call players from contacts", "Rehberden oyuncu arayabilirsin");
            case "player_only_calls" -> text("Only players can be called", "Sadece oyuncular aranabilir");
            case "already_in_call" -> text("You are already in a call", "Zaten aramadasin");
            case "calling" -> text("Calling", "Araniyor");
            case "video_calling" -> text("Video calling", "Goruntulu araniyor");
            case "incoming_call" -> text("Incoming call", "Gelen arama");
            case "ending_call" -> text("Ending call", "Arama kapatiliyor");
            case "player_calls" -> text("Player calls", "Oyuncu aramalari");
            case "npc_calls" -> text("NPC calls", "NPC aramalari");
            case "recent_calls" -> text("Recent calls", "Son aramalar");
            case "player_calls_hint" -> text("Player calls appear here.", "Oyuncu aramalari burada gorunur.");
            case "missed_call" -> text("Missed Call", "Cevapsiz Arama");
            case "missed_call_exists" -> text("Missed call found", "Cevapsiz arama var");
            case "missed_prefix" -> text("Missed: ", "Cevapsiz: ");
            case "missed_suffix" -> text(" missed call", " cevapsiz arama");
            case "players_and_services" -> text("Players and services", "Oyuncu ve servisler");
            case "npc_service" -> text("NPC / Service", "NPC / Servis");
            case "service" -> text("Service", "Servis");
            case "npc_cannot_call" -> text("NPCs cannot be called", "NPC'ler aranamaz");
            case "npc_services_cannot_call" -> text("NPCs and services cannot be called", "NPC ve servisler aranamaz");
            case "camera_off" -> text("Camera off", "Kamera kapali");
            case "camera_on" -> text("Camera on", "Kamera acik");
            case "microphone_off" -> text("Microphone off", "Mikrofon kapali");
            case "microphone_on" -> text("Microphone on", "Mikrofon acik");
            case "speaker_on" -> text("Speaker on", "Hoparlor acik");
            case "speaker_off" -> text("Speaker off", "Hoparlor kapali");
            case "hang_up" -> text("Hang up", "Kapat");
            case "answer" -> text("Answer", "Cevapla");
            case "reject" -> text("Reject", "Reddet");
            case "end_call" -> text("End", "Bitir");
            case "connecting_video" -> text("Connecting video...", "Goruntu baglaniyor...");
            case "video_call_active" -> text("Video call active", "Goruntulu arama aktif");
            case "video_call" -> text("Video call", "Goruntulu arama");
            case "online_player" -> text("Online player", "Online oyuncu");
            case "active_phone_call" -> text("Phone call active", "Telefon aramasi aktif");
            case "active_call_missing" -> text("No active call", "Aktif arama yok");
            case "player_offline" -> text("Player is offline", "Oyuncu cevrimici degil");

            case "general" -> text("General", "Genel");
            case "settings" -> text("Settings", "Ayarlar");
            case "city" -> text("City", "Sehir");
            case "music" -> text("Music", "Müzik", "Музыка", "Música");
            case "airplane_mode" -> text("Airplane Mode", "Uçak Modu", "Авиарежим", "Modo avión");
            case "appearance" -> text("Appearance", "Gorunum");
            case "display" -> text("Display", "Gorunum");
            case "theme_color" -> text("Theme Color", "Tema Rengi");
            case "theme_toast" -> text("Theme color: ", "Tema rengi: ");
            case "brightness" -> text("Brightness", "Parlaklik");
            case "system" -> text("System", "Sistem");
            case "phone_version" -> text("Phone Version", "Telefon Surumu");
            case "volume" -> text("Volume", "Ses");
            case "sounds" -> text("Sounds", "Sesler");
            case "sound" -> text("Sound", "Ses");
            case "mic" -> text("Mic", "Mic");
            case "now_playing" -> text("Now Playing", "Şimdi Çalıyor", "Сейчас играет", "Reproduciendo");
            case "playing" -> text("Playing", "Çalıyor", "Играет", "Sonando");
            case "paused" -> text("Paused", "Duraklatıldı", "Пауза", "Pausado");
            case "track_changed" -> text("Track changed", "Sarki degisti");
            case "music_unavailable" -> text("Track could not be played", "Sarki calinamadi");
            case "notifications" -> text("Notifications", "Bildirimler", "Уведомления", "Notificaciones");
            case "language" -> text("Language", "Dil");
            case "languages" -> text("Languages", "Diller");
            case "on" -> text("On", "Acik");
            case "off" -> text("Off", "Off");
            case "notifications_on" -> text("Notifications on", "Bildirimler acildi");
            case "notifications_off" -> text("Notifications off", "Bildirimler kapandi");
            case "sounds_on" -> text("Sounds on", "Sesler acildi");
            case "sounds_off" -> text("Sounds off", "Sesler kapandi");
            case "airplane_on" -> text("Airplane mode on", "Ucak modu acildi");
            case "airplane_off" -> text("Airplane mode off", "Ucak modu kapandi");
            case "dark_on" -> text("Dark Mode on", "Dark Mode acildi");
            case "light_on" -> text("Light Mode on", "Light Mode acildi");
            case "brightness_toast" -> text("Brightness: ", "Parlaklik: ");
            case "airplane_on_short" -> text("Airplane mode is on", "Ucak modu acik");
            case "language_toast" -> text("Language: ", "Dil: ", "Язык: ", "Idioma: ") + getLanguageName();

            case "emergency_security" -> text("Emergency and security", "Acil durum ve guvenlik");
            case "city_services" -> text("City services", "Sehir islemleri");
            case "health_services" -> text("Health services", "Saglik hizmetleri");
            case "transport_service" -> text("Transport service", "Ulasim hizmeti");
            case "police" -> text("Police", "Polis");
            case "police_short" -> text("Police", "Polis");
            case "police_station" -> text("Police Station", "Polis Merkezi");
            case "city_hall" -> text("Bramebex City Hall", "Bramebex Belediyesi");
            case "city_hall_short" -> text("City Hall", "Belediye");
            case "hospital" -> text("Hospital", "Hastane");
            case "hospital_short" -> text("Hospital", "Hastane");
            case "taxi" -> text("Taxi", "Taksi");
            case "taxi_short" -> text("Taxi", "Taksi");
            case "location_short" -> text("Loc", "Kon");
            case "map_soon" -> text("Map target coming soon", "Harita hedefi yakinda");
            case "location_sent" -> text("Location sent", "Konum gonderildi");
            case "airplane_no_message" -> text("Cannot send messages in airplane mode", "Ucak modunda mesaj gonderilemez");
            case "airplane_no_location" -> text("Cannot send location in airplane mode", "Ucak modunda konum gonderilemez");
            case "airplane_no_photo" -> text("Cannot send photos in airplane mode", "Ucak modunda fotograf gonderilemez");
            case "airplane_no_chat" -> text("Cannot start chat in airplane mode", "Ucak modunda sohbet baslatilamaz");

            case "recent" -> text("Recent", "Son");
            case "albums" -> text("Albums", "Albumler");
            case "photo_count_suffix" -> text(" photos", " fotograf");
            case "photo_load_failed" -> text("Photo could not be loaded", "Fotograf yuklenemedi");
            case "share_to_gram" -> text("Share to Gram", "Gram'a Paylas");
            case "use_in_messages" -> text("Use in Messages", "Mesajlarda Kullan");
            case "cannot_share_airplane" -> text("Cannot share in airplane mode", "Ucak modunda paylasilamaz");
            case "cannot_send_airplane" -> text("Cannot send in airplane mode", "Ucak modunda gonderilemez");
            case "shared_from_gallery" -> text("Shared from gallery.", "Galeriden paylasildi.");
            case "shared_to_gram" -> text("Shared to Gram", "Gram'a paylasildi");
            case "ready_for_messages" -> text("Ready for Messages", "Mesajlar icin hazir");
            case "screenshot_source" -> text("Screenshot", "Screenshot");
            case "messages_source" -> text("Messages", "Mesajlar");
            case "camera_source" -> text("Camera", "Kamera");
            case "gallery_no_photo" -> text("No photo in gallery", "Galeride foto yok");
            case "gallery_use_screenshot" -> text("Use screenshots or camera.", "Screenshot veya kamera kullan.");
            case "photos" -> text("Photos", "Fotograflar");

            case "tasks" -> text("Tasks", "Gorevler");
            case "tasks_active_count" -> text("4 active tasks", "4 aktif gorev");
            case "search_tasks" -> text("Search tasks", "Gorev ara");
            case "done" -> text("Done", "Bitti");
            case "new_status" -> text("New", "Yeni");
            case "waiting_status" -> text("Waiting", "Bekliyor");
            case "city_tasks" -> text("City tasks", "Sehir gorevleri");
            case "task_city_hall_title" -> text("Meet the City Hall", "Belediye ile gorus");
            case "task_city_hall_desc" -> text("Complete city registration", "Sehir kaydini tamamla");
            case "task_police_title" -> text("Go to the police station", "Polis merkezine git");
            case "task_police_desc" -> text("Identity check", "Kimlik kontrolu");
            case "task_hospital_title" -> text("Visit the hospital", "Hastaneyi ziyaret et");
            case "task_hospital_desc" -> text("Get a health report", "Saglik raporu al");
            case "task_taxi_title" -> text("Find the taxi stand", "Taksi duragini bul");
            case "task_taxi_desc" -> text("Learn city transport", "Sehir ulasimini ogren");

            case "weather" -> text("Bramebex 22C", "Bramebex 22C");
            case "airplane_mode_weather" -> text("Airplane mode", "Ucak modu");
            case "explore" -> text("Explore", "Keşfet", "Обзор", "Explorar");
            case "following" -> text("Following", "Takip", "Подписки", "Siguiendo");
            case "write_bio" -> text("Write bio", "Bio yaz", "Напишите био", "Escribe bio");
            case "likes" -> text("Likes", "Beğeni", "Лайки", "Me gusta");
            case "new_post" -> text("New Post", "Yeni Post");
            case "post" -> text("Post", "Post", "Пост", "Publicar");
            case "tweet_posted" -> text("Tweet posted", "Tweet atıldı", "Твит опубликован", "Tweet publicado");
            case "tweet_whats_happening" -> text("What's happening?", "Neler oluyor?", "Что происходит?", "¿Qué pasa?");
            case "tweet_post" -> text("Tweet", "Tweet At", "Твитнуть", "Twittear");
            case "tweet_write" -> text("Write tweet", "Tweet yaz", "Напишите твит", "Escribe un tweet");
            case "tweet_empty" -> text("Tweet cannot be empty", "Tweet bos olamaz");
            case "tweet_airplane" -> text("Cannot tweet in airplane mode", "Ucak modunda tweet atilamaz");
            case "tweet_liked" -> text("Tweet liked", "Tweet begenildi");
            case "tweet_like_removed" -> text("Like removed", "Begeni geri alindi");
            case "retweet_done" -> text("Retweeted", "Retweet atildi");
            case "retweet_removed" -> text("Retweet removed", "Retweet geri alindi");
            case "you_retweeted" -> text("↻ You retweeted", "↻ Sen retweetledin");
            case "tweet_detail" -> text("Tweet Detail", "Tweet Detail");
            case "add_comment" -> text("Add comment...", "Yorum ekle...");
            case "comment" -> text("Comment", "Yorum");
            case "post_liked" -> text("Post liked", "Post beğenildi", "Пост понравился", "Publicación marcada");
            case "like_removed" -> text("Like removed", "Begeni geri alindi");
            case "comments_prefix" -> text("Comments • ", "Yorumlar • ");
            case "likes_prefix" -> text("Likes: ", "Beğeni: ", "Лайки: ", "Me gusta: ");
            case "comment_empty" -> text("Comment cannot be empty", "Yorum bos olamaz");
            case "comment_added" -> text("Comment added", "Yorum eklendi");
            case "comment_liked" -> text("Comment liked", "Yorum begenildi");
            case "comment_like_removed" -> text("Comment like removed", "Yorum begenisi geri alindi");
            case "airplane_no_comment" -> text("Cannot comment in airplane mode", "Ucak modunda yorum atilamaz");
            case "no_posts_yet" -> text("No posts yet.", "Henuz post yok.");
            case "no_tweets_yet" -> text("No tweets yet.", "Henuz tweet yok.");
            case "no_results_found" -> text("No results found.", "Sonuc bulunamadi.");
            case "result_suffix" -> text(" result", " sonuc");
            case "trend" -> text("Trend", "Trend", "Тренды", "Tendencias");
            case "trending_topics" -> text("Trending Topics", "Trend Konular", "Популярные темы", "Temas populares");
            case "trends_hashtags" -> text("Trending topics and hashtags", "Trend konular ve etiketler", "Популярные темы и хэштеги", "Temas y hashtags populares");
            case "share_soon" -> text("Sharing soon", "Paylasim yakinda");
            case "write_post_search" -> text("Search posts", "Postlarda ara");
            case "open_photo" -> text("Open photo", "Foto ac");
            case "photo" -> text("Photo", "Fotograf");
            case "first_tweet_hint" -> text("Use + to post your first tweet.", "+ ile ilk tweetini at.");
            case "first_comment" -> text("Write the first comment.", "Ilk yorumu sen yaz.");
            case "no_comments_yet" -> text("No comments yet.", "Henuz yorum yok.");
            case "write_comment" -> text("Write comment", "Yorum yaz");
            case "comments" -> text("Comments", "Yorumlar");

            case "online_players" -> text("Online Players", "Cevrimici Oyuncular");
            case "search_player" -> text("Search player", "Oyuncu ara");
            case "mattu_trends" -> text("Bramebex trends", "Bramebex gündemi", "Тренды Bramebex", "Tendencias de Bramebex");

            case "search_online_or_service" -> text("Search online players or services.", "Online oyuncu veya servis ara.");

            case "phone_id" -> text("Phone ID #", "Telefon ID #");
            case "online_player_id" -> text("Online player • ID #", "Online oyuncu • ID #");
            case "today" -> text("Today", "Bugun");
            case "city_feed" -> text("City feed ", "Sehir akisi ");
            default -> key;
        };
    }
}
