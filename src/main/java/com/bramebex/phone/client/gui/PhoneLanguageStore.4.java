package com.bramebex.phone.client.gui;

public class PhoneLanguageStore {

    // Registers the bank app phrases: English key, then Russian, Spanish and Polish text.
    private static void addBankTranslations() {
        // Some values are the same as the English key, such as Polish "Bank" here and "Online" and
        // "Status" below. They are still passed explicitly, so every call supplies all four
        // languages.
        addBankText("Bank", "Банк", "Banco", "Bank");
        // The brand word stays in Latin letters in every language. Only the Russian form
        // translates the second word.
        addBankText("Mattu Bank", "Mattu Банк", "Mattu Bank", "Mattu Bank");
        addBankText("Money received", "Деньги получены", "Dinero recibido", "Otrzymano pieniądze");

        addBankText("Home", "Главная", "Inicio", "Ekran główny");
        addBankText("Send", "Отправить", "Enviar", "Wyślij");
        addBankText("Accounts", "Счета", "Cuentas", "Konta");
        addBankText("Audit", "Аудит", "Auditoría", "Audyt");
        addBankText("Tools", "Инструменты", "Herramientas", "Narzędzia");

        addBankText("Available balance", "Доступный баланс", "Saldo disponible", "Dostępne saldo");
        addBankText("Unavailable", "Недоступно", "No disponible", "Niedostępne");
        // The trailing colon and space are part of both the key and each translation, so a value
        // can be appended directly after it. Callers must look the key up with the space included.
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
        // The four-digit PIN length is written into several phrases: here, the next two lines, and
        // "Use 4 digits" below. If the length changes, every one of these phrases and its three
        // translations must change together.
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
        // This unpunctuated key and "Amount must be positive." with a final period are two
        // separate entries. Editing the wording or translation of one does not change the other.
        addBankText("Amount must be positive", "Сумма должна быть положительной", "El importe debe ser positivo", "Kwota musi być dodatnia");
        addBankText("Not connected", "Нет подключения", "Sin conexión", "Brak połączenia");
        addBankText("Transfer request sent", "Запрос перевода отправлен", "Solicitud de transferencia enviada", "Żądanie transferu wysłane");
        // "From " and "To " keep a trailing space in the key and in every translation, so a name
        // can follow directly. They are separate from the bare "From" and "To" entries in the
        // receipt group, and each pair needs its own upkeep.
        addBankText("From ", "От ", "De ", "Od ");
        addBankText("To ", "Кому ", "A ", "Do ");
        // The comma and space are kept in every language, so the text that follows reads as a
        // greeting without any extra separator.
        addBankText("Welcome, ", "Добро пожаловать, ", "Bienvenido, ", "Witaj, ");
        addBankText("Choose account, amount and note", "Выберите счет, сумму и заметку", "Elige cuenta, importe y nota", "Wybierz konto, kwotę i notatkę");
        addBankText("Favorites and known players", "Избранное и известные игроки", "Favoritos y jugadores conocidos", "Ulubione i znani gracze");
        addBankText("Refresh, receipts and PIN", "Обновление, квитанции и PIN", "Actualizar, recibos y PIN", "Odświeżanie, potwierdzenia i PIN");
        addBankText("Balance and recent transfers", "Баланс и последние переводы", "Saldo y transferencias recientes", "Saldo i ostatnie transfery");

        addBankText("Player", "Игрок", "Jugador", "Gracz");
        addBankText("Bank PIN", "PIN банка", "PIN bancario", "PIN banku");
        // This key differs from "PIN security" only by the capital S, so it is registered as a
        // separate entry. A wording change meant for both must be made in both places.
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
        // These are the bare labels. The versions with a trailing space are registered earlier as
        // distinct keys.
        addBankText("From", "От", "De", "Od");
        addBankText("To", "Кому", "A", "Do");
        addBankText("Date", "Дата", "Fecha", "Data");
        addBankText("Note", "Заметка", "Nota", "Notatka");
        addBankText("Transfer receipt", "Квитанция перевода", "Recibo de transferencia", "Potwierdzenie transferu");

        // Every key from here to the end of the method is a full sentence ending with a period. A
        // caller must pass the exact sentence, including the period, to match one of these
        // entries, not one of the shorter phrases above.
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
}
