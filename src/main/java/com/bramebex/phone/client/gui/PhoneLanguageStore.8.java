package com.bramebex.phone.client.gui;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds Russian, Spanish and Polish texts keyed by the exact English string; English itself has no
 * map.
 */
public class PhoneLanguageStore {

    /**
     * Keys must match the English text exactly, including case and punctuation, or a lookup finds
     * nothing.
     */
    private static final Map<String, String> RUSSIAN_TEXT = new HashMap<>();
    private static final Map<String, String> SPANISH_TEXT = new HashMap<>();
    private static final Map<String, String> POLISH_TEXT = new HashMap<>();

    /**
     * Replaces any earlier entry for this key in all three maps, unlike addGenerated, which keeps
     * existing Russian and Spanish texts.
     */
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

    /**
     * These overrides win only over entries written before this runs; a later addGenerated call
     * would still replace the Polish text.
     */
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
        // "Player name" and "Player" are separate keys, so each needs its own entry even with
        // identical translations.
        overrideText("Player", "Игрок", "Jugador", "Gracz");
        overrideText("Body", "Текст", "Cuerpo", "Treść");
        overrideText("CONTROL CENTER", "ПУНКТ УПРАВ.", "CENTRO CONTROL", "CENTRUM");
        overrideText("Manage your game settings", "Быстрые настройки", "Ajustes rápidos", "Szybkie ustaw.");
        overrideText("New Update Available", "Есть обновление", "Nueva actualización", "Nowa aktualizacja");
        // The version number is part of the key, so changing the English text leaves this entry
        // unmatched.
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
        // This is the hint without the "Camera mode." prefix; both forms are separate keys.
        overrideText(
                "Mouse Right Click = photo, F = selfie, Shift = cancel",
                "ПКМ фото, F селфи, Shift отмена",
                "Clic der. foto, F selfie, Shift cancelar",
                "Prawy klik foto, F selfie, Shift anuluj"
        );
        overrideText("Read all", "Прочитать", "Leer todo", "Czytaj wszystko");
        overrideText("Sent mails", "Отправленные", "Enviados", "Wysłane");
    }

}
