package com.bramebex.phone.client.gui;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the phone's UI text in static tables that are filled once, when the class is first
 * initialized; none of it needs an instance.
 */
public class PhoneLanguageStore {
	/**
	 * values() and ordinal() follow this declaration order (EN is 0, PL is 4), so inserting or
	 * reordering constants shifts both.
	 */
	public enum Language {
		EN, TR, RU, ES, PL
	}

	/**
	 * This field is static, so one language setting is shared by every caller of this class. It is
	 * EN whenever the class is loaded.
	 */
	private static Language currentLanguage = Language.EN;

	/**
	 * Static fields and static blocks initialize in source order, so these maps must stay declared
	 * above the static block. If they were declared below it, they would still be null when the
	 * add calls run.
	 */
	private static final Map<String, String> RUSSIAN_TEXT = new HashMap<>();
	private static final Map<String, String> SPANISH_TEXT = new HashMap<>();
	/**
	 * No map is declared for EN; the English string is the key in every add call.
	 */
	private static final Map<String, String> POLISH_TEXT = new HashMap<>();

	static {
		// Each call gives an English key, then its Russian text, then its Spanish text. The key
		// must match exactly: case, punctuation and leading or trailing spaces all count.
		add("Settings", "Настройки", "Ajustes");
		add("Search settings", "Поиск настроек", "Buscar ajustes");

		add("General", "Основные", "General");
		add("Air", "Авиа", "Avión");

		add("Airplane Mode", "Авиарежим", "Modo avión");
		// Keys that differ only in case are separate entries. "Airplane Mode" and "Airplane mode"
		// both exist, as do "Now"/"now", "Alerts"/"alerts" and "Missed Call"/"Missed call". The
		// lowercase keys have lowercase translations ("сейчас", "оповещ.").
		add("Airplane mode", "Авиарежим", "Modo avión");
		add("Airplane mode on", "Авиарежим включен", "Modo avión activado");
		add("Airplane mode off", "Авиарежим выключен", "Modo avión desactivado");
		add("Airplane mode is on", "Авиарежим включен", "El modo avión está activado");

		add("Notifications", "Уведомления", "Notificaciones");
		add("Notifications on", "Уведомления включены", "Notificaciones activadas");
		add("Notifications off", "Уведомления выключены", "Notificaciones desactivadas");

		add("Sounds", "Звуки", "Sonidos");
		add("Sounds on", "Звуки включены", "Sonidos activados");
		add("Sounds off", "Звуки выключены", "Sonidos desactivados");

		add("Brightness", "Яркость", "Brillo");
		// A key ending in ": " is a label prefix. The space is part of the key and is kept at the
		// end of each translation, so appending a value still reads correctly: "Яркость: "
		// followed by 75 gives "Яркость: 75".
		add("Brightness: ", "Яркость: ", "Brillo: ");

		add("Appearance", "Внешний вид", "Apariencia");
		add("Theme Color", "Цвет темы", "Color del tema");
		add("Theme color: ", "Цвет темы: ", "Color del tema: ");

		add("Dark Mode", "Темный режим", "Modo oscuro");
		add("Light Mode", "Светлый режим", "Modo claro");
		add("Dark Mode on", "Темный режим включен", "Modo oscuro activado");
		add("Light Mode on", "Светлый режим включен", "Modo claro activado");

		add("Languages", "Языки", "Idiomas");
		add("Language", "Язык", "Idioma");

		add("Phone Case", "Чехол телефона", "Funda del teléfono");
		add("Phone Version", "Версия телефона", "Versión del teléfono");
		// The key ends at "#". A string with the number already attached, such as "Phone ID #12",
		// is a different key.
		add("Phone ID #", "ID телефона #", "ID de teléfono #");

		add("On", "Вкл.", "Encendido");
		add("Off", "Выкл.", "Apagado");
		add("Low", "Низкая", "Bajo");
		add("Medium", "Средняя", "Medio");
		add("High", "Высокая", "Alto");
		add("Very Low", "Очень низкая", "Muy bajo");
		add("Very High", "Очень высокая", "Muy alto");

		// Apps
		add("Phone", "Телефон", "Teléfono");
		add("Contacts", "Контакты", "Contactos");
		add("Messages", "Сообщения", "Mensajes");
		// "Settings" is added a second time here with the same Russian and Spanish text as at the
		// top of the block. A change to either line must be made to both to keep them equal.
		add("Settings", "Настройки", "Ajustes");
		add("Gallery", "Галерея", "Galería");
		add("Music", "Музыка", "Música");

		add("Tasks", "Задачи", "Tareas");
		add("Weather", "Погода", "Clima");
		add("Calendar", "Календарь", "Calendario");
		add("Notes", "Заметки", "Notas");

		add("Market", "Рынок", "Mercado");
		add("Cases", "Чехлы", "Fundas");
		add("Wallpaper", "Обои", "Fondo");

		add("Library", "Библиотека", "Biblioteca");
		add("Calculator", "Калькулятор", "Calculadora");
		add("App Library", "Библиотека приложений", "Biblioteca de apps");
		add("Search", "Поиск", "Buscar");
		add("Search apps", "Поиск приложений", "Buscar aplicaciones");
		add("Suggestions", "Предложения", "Sugerencias");
		add("Categories", "Категории", "Categorías");
		add("Results", "Результаты", "Resultados");
		add("No results found.", "Ничего не найдено.", "No se encontraron resultados.");

		// Control Center / Notifications
		add("Control Center", "Пункт управления", "Centro de control");
		add("Clear", "Очистить", "Borrar");
		add("Alerts", "Оповещения", "Alertas");
		add("Dark", "Темная", "Oscuro");
		add("Sound", "Звук", "Sonido");
		add("Media", "Медиа", "Medios");
		add("No media playing", "Медиа не воспроизводится", "No hay medios reproduciéndose");
		add("Recent Notifications", "Недавние уведомления", "Notificaciones recientes");
		add("No new notifications.", "Новых уведомлений нет.", "No hay notificaciones nuevas.");
		add("Notification", "Уведомление", "Notificación");
		add("Now", "Сейчас", "Ahora");
		add("now", "сейчас", "ahora");
		add("You", "Вы", "Tú");
		add("Unknown", "Неизвестно", "Desconocido");

		// Common buttons
		add("Add", "Добавить", "Añadir");
		add("Save", "Сохранить", "Guardar");
		add("Edit", "Изменить", "Editar");
		add("Done", "Готово", "Hecho");

		// Locations
		add("Home", "Домой", "Inicio");
		add("City", "Город", "Ciudad");
		add("Police", "Полиция", "Policía");
		add("Hospital", "Больница", "Hospital");
		add("Taxi", "Такси", "Taxi");
		add("City Hall", "Мэрия", "Ayuntamiento");
		// The city name stays in Latin script in both the Russian and the Spanish text, as in the
		// other Bramebex entries.
		add("Bramebex City Hall", "Мэрия Bramebex", "Ayuntamiento de Bramebex");
		add("City services", "Городские службы", "Servicios de la ciudad");
		add("Health services", "Медицинские службы", "Servicios de salud");
		add("Transport service", "Транспортная служба", "Servicio de transporte");
		add("Police Station", "Полицейский участок", "Comisaría");
		add("Emergency and security", "Экстренные службы и безопасность", "Emergencia y seguridad");
		add("Service", "Служба", "Servicio");
		add("Players and services", "Игроки и службы", "Jugadores y servicios");
		add("Online", "Онлайн", "En línea");
		add("Online player", "Игрок онлайн", "Jugador en línea");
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
		add("Incoming call", "Входящий вызов", "Llamada entrante");
		add("Missed Call", "Пропущенный вызов", "Llamada perdida");
		add("Call History", "История вызовов", "Historial de llamadas");
		add("Recent calls", "Недавние вызовы", "Llamadas recientes");
		add("Call history is empty.", "История вызовов пуста.", "El historial de llamadas está vacío.");
		add("Call log is clean", "Журнал вызовов пуст", "El registro de llamadas está limpio");
		add("Hang up", "Сбросить", "Colgar");
		add("End", "Завершить", "Finalizar");
		add("Answer", "Ответить", "Responder");
		add("Reject", "Отклонить", "Rechazar");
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
		add("Start a chat with an ID.", "Начните чат по ID.", "Inicia un chat con un ID.");
		add("Enter ID", "Введите ID", "Introduce ID");
		add("ID cannot be empty", "ID не может быть пустым", "El ID no puede estar vacío");
		add("Location sent", "Местоположение отправлено", "Ubicación enviada");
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
		// This is the same key and text as "Incoming call" in the Calls group; keep the two lines
		// identical.
		add("Incoming call", "Входящий вызов", "Llamada entrante");

		// Call status / Marketplace
		add("Missed call", "Пропущенный вызов", "Llamada perdida");
		add("Rejected", "Отклонено", "Rechazada");
		add("Cancelled", "Отменено", "Cancelada");
		add("Completed", "Завершено", "Completada");
		add("Marketplace", "Маркет", "Mercado");
		add("Item name", "Название предмета", "Nombre del objeto");
		add("My listings", "Мои объявления", "Mis anuncios");
		add("No active listings.", "Активных объявлений нет.", "No hay anuncios activos.");
		add("You have no listings.", "У вас нет объявлений.", "No tienes anuncios.");
		add("Write item name", "Введите название предмета", "Escribe el nombre del objeto");
		add("Price must be a number", "Цена должна быть числом", "El precio debe ser un número");
		add("Price must be positive", "Цена должна быть положительной", "El precio debe ser positivo");
		add("Publish request sent", "Запрос на публикацию отправлен", "Solicitud de publicación enviada");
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
		add("New", "Новое", "Nuevo");
		add("Waiting", "Ожидает", "Esperando");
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
		add("Lifestyle", "Здоровье", "Estilo de vida");
		add("Customization", "Настройка", "Personalización");
		add("Games", "Игры", "Juegos");
		add("Mail", "Почта", "Correo");
		add("Mine", "Магазин", "Tienda");
		add("Health", "Здоровье", "Salud");
		add("Calc", "Кальк.", "Calc.");
		add("Jump", "Прыжок", "Salto");
		add("ColorTap", "Цвета", "ColorTap");
		add("Airplane", "Авиа", "Avión");
		add("alerts", "оповещ.", "alertas");
		add("Playing", "Играет", "Reproduciendo");
		add("Paused", "Пауза", "En pausa");
		add("Lock", "Блок.", "Bloq.");
		add("Both", "Оба", "Ambos");
		add("All", "Все", "Todo");
		add("item", "товар", "artículo");
		// The leading space is part of the key. " Location" and the plain "Location" further down
		// carry different Russian text (" Место" versus "Локация").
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
		// The counts are part of these keys, so only these exact strings match; "290K posts" would
		// be a different key. The Russian text writes thousands as "тыс." instead of K.
		add("289K posts", "289 тыс. постов", "289K publicaciones");
		add("84K posts", "84 тыс. постов", "84K publicaciones");
		add("98K posts", "98 тыс. постов", "98K publicaciones");
		add("73K posts", "73 тыс. постов", "73K publicaciones");
		add("City agenda", "Городская повестка", "Agenda de la ciudad");
		add("Transport", "Транспорт", "Transporte");
		add("Location", "Локация", "Ubicación");
		add("Entertainment", "Развлечения", "Entretenimiento");

		// The leading space is kept in each translation, so text placed directly before the key
		// stays separated from it. For example, 2 followed by the Spanish text of " photos" reads
		// "2 fotos".
		add(" missed call", " пропущенный вызов", " llamada perdida");
		add(" photos", " фото", " fotos");
		add(" result", " результат", " resultado");

		// The Spanish text is identical to the key, while the Russian text replaces "d" with "д".
		add("+1d", "+1д", "+1d");
		add("+3d", "+3д", "+3d");
		// The number is part of the key, as in "Enter a 6 digit number" and the item stacks "x32",
		// "x16" and "x20". Changing the number means changing the key.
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
		// The trailing space makes this a different key from "Call". Its Russian text is "Вызов "
		// rather than "Позвонить".
		add("Call ", "Вызов ", "Llamar ");
		add("Can call and message", "Можно звонить и писать", "Puede llamar y enviar mensajes");
		add("Cancel", "Отмена", "Cancelar");
		add("Cancel request sent", "Запрос на отмену отправлен", "Solicitud de cancelación enviada");
		add("Cannot call, message/info only", "Нельзя звонить, только сообщения/информация", "No se puede llamar, solo mensajes/info");
		add("Cannot comment in airplane mode", "Нельзя комментировать в авиарежиме", "No se puede comentar en modo avión");
		add("Cannot tweet in airplane mode", "Нельзя твитить в авиарежиме", "No se puede twittear en modo avión");
		add("Choose a player from contacts to call", "Выберите игрока из контактов для звонка", "Elige un jugador de contactos para llamar");
		add("City feed ", "Городская лента ", "Feed de ciudad ");
		add("Clean iron ingots from the north mine.", "Чистые железные слитки из северной шахты.", "Lingotes de hierro limpios de la mina norte.");
		add("Comment", "Комментарий", "Comentario");
		add("Comment added", "Комментарий добавлен", "Comentario añadido");
		add("Comment cannot be empty", "Комментарий не может быть пустым", "El comentario no puede estar vacío");
		add("Comment like removed", "Лайк комментария убран", "Me gusta del comentario quitado");
		add("Comment liked", "Комментарий понравился", "Comentario marcado con me gusta");
		add("Comments", "Комментарии", "Comentarios");
		// The bullet and the trailing space are both part of the key.
		add("Comments • ", "Комментарии • ", "Comentarios • ");
		add("Connecting video...", "Подключение видео...", "Conectando video...");
		add("Contact", "Контакт", "Contacto");
		add("Contact Details", "Детали контакта", "Detalles del contacto");
		add("Contact Request", "Запрос контакта", "Solicitud de contacto");
		add("Default profile photo", "Фото профиля по умолчанию", "Foto de perfil predeterminada");
		// Short keys such as "Del", "Loc", "Log", "Msg", "Mic" and "Calc" have shortened
		// translations as well ("Удал", "Мест", "Жур", "Сооб"). Replacements should stay
		// abbreviated the same way.
		add("Del", "Удал", "Borrar");
		add("Delete", "Удалить", "Eliminar");
		add("Description", "Описание", "Descripción");
		add("Display", "Экран", "Pantalla");
		add("Ending call", "Завершение вызова", "Finalizando llamada");
		add("Enter a 6 digit number", "Введите 6-значный номер", "Introduce un número de 6 dígitos");
		add("Fill all poll fields", "Заполните все поля опроса", "Rellena todos los campos de la encuesta");
		add("Freshly harvested wheat. Ready for bakery or farm stock.", "Свежесобранная пшеница. Готова для пекарни или склада фермы.", "Trigo recién cosechado. Listo para panadería o almacén de granja.");
		add("Gram", "Gram", "Gram");
		add("Item listing", "Объявление товара", "Anuncio de artículo");
		add("Items", "Товары", "Artículos");
		add("Like removed", "Лайк убран", "Me gusta quitado");
		add("Listing Detail", "Детали объявления", "Detalle del anuncio");
		add("Listing title", "Название объявления", "Título del anuncio");
		add("Loc", "Мест", "Ubic");
		add("Log", "Жур", "Reg");
		add("Map target coming soon", "Цель на карте скоро", "Objetivo de mapa pronto");
		// When the translation equals the key, as with "Mattu", "Mtp", "Gram" and "Simple Voice
		// Chat", the key still gets an explicit entry.
		add("Mattu", "Mattu", "Mattu");
		// The key has no degree sign, but every translation adds one ("22°C"). The lookup text
		// must be "22C".
		add("Bramebex 22C", "Bramebex 22°C", "Bramebex 22°C");
		add("Bramebex traveler", "Путешественник Bramebex", "Viajero de Bramebex");
		add("Mic", "Мик", "Mic");
		add("Missed call found", "Есть пропущенный вызов", "Hay una llamada perdida");
		add("Missed: ", "Пропущено: ", "Perdida: ");
		add("Move closer.", "Подойдите ближе.", "Acércate.");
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
		// The bullet belongs to the key, and the key ends at "#", so a number after it is not part
		// of the key.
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
		add("Today", "Сегодня", "Hoy");
		add("Track changed", "Трек изменен", "Pista cambiada");
		add("Track could not be played", "Трек не удалось воспроизвести", "No se pudo reproducir la pista");
		add("Tweet Detail", "Детали твита", "Detalle del tweet");
		add("Tweet cannot be empty", "Твит не может быть пустым", "El tweet no puede estar vacío");
		add("Tweet liked", "Твит понравился", "Tweet marcado con me gusta");
		add("Use + to post your first tweet.", "Нажмите +, чтобы опубликовать первый твит.", "Usa + para publicar tu primer tweet.");
		add("Vehicle", "Транспорт", "Vehículo");
		add("Vehicle listing", "Объявление транспорта", "Anuncio de vehículo");
		add("Vid", "Видео", "Vid");
		add("Volume", "Громкость", "Volumen");
		add("Vote saved", "Голос сохранен", "Voto guardado");
		add("Write comment", "Написать комментарий", "Escribir comentario");
		add("Write the first comment.", "Напишите первый комментарий.", "Escribe el primer comentario.");
		add("You are already in a call", "Вы уже в звонке", "Ya estás en una llamada");
		add("You can call players from contacts", "Можно звонить игрокам из контактов", "Puedes llamar a jugadores desde contactos");
		add("You cannot add yourself", "Нельзя добавить себя", "No puedes añadirte a ti mismo");
		// "min " ends with a space, but "s until refresh" starts without one, and each translation
		// keeps the same spacing. 30 placed before the latter gives "30с до обновления" in
		// Russian.
		add("min ", "мин ", "min ");
		add("s until refresh", "с до обновления", "s para actualizar");
		add("typing...", "печатает...", "escribiendo...");
		// The symbol at the start is part of each key and is repeated in each translation. These
		// symbols, the Cyrillic text and the accented letters need the file to be compiled as
		// UTF-8.
		add("↻ You retweeted", "↻ Вы ретвитнули", "↻ Has retweeteado");
		add("✓ sent", "✓ отправлено", "✓ enviado");
		add("✓✓ read", "✓✓ прочитано", "✓✓ leído");

		// These steps run only after every add call above, and in this listed order. Anything they
		// write for a key already used above is written later, and any dependence between them
		// follows this order. The three-argument add calls above carry no Polish text.
		addPolishTranslations();
		addGeneratedTranslations();
		addBankTranslations();
		addGramTranslations();
		addCompleteTranslations();
		addDeepLanguageFixes();
		addSocialAdminTranslations();
		addFinalUiTranslations();
		addPostScanTranslations();
		addFinalFullRescanTranslations();
	}
}
