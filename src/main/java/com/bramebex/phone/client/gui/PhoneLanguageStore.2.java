package com.bramebex.phone.client.gui;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds fixed UI translations keyed by the exact English text. Each language has its own map, and
 * a language only knows the keys that were put into its map.
 */
public class PhoneLanguageStore {
    /**
     * A lookup must match the English key exactly, including case, punctuation and any trailing
     * space.
     */
    private static final Map<String, String> RUSSIAN_TEXT = new HashMap<>();
    private static final Map<String, String> SPANISH_TEXT = new HashMap<>();
    private static final Map<String, String> POLISH_TEXT = new HashMap<>();

    /**
     * Writes the same English key into both the Russian and Spanish maps, so entries added here
     * always exist in both. Repeating a key replaces the earlier value in both maps.
     */
    private static void add(String english, String russian, String spanish) {
        RUSSIAN_TEXT.put(english, russian);
        SPANISH_TEXT.put(english, spanish);
    }

    /**
     * Touches only the Polish map, so its key set is independent of the Russian and Spanish maps.
     * HashMap.put replaces the value of an existing key, so when a key is added twice the later
     * call wins.
     */
    private static void addPl(String english, String polish) {
        POLISH_TEXT.put(english, polish);
    }

    /**
     * Call order only matters when the same English key appears more than once, because the last
     * value written stays.
     */
    private static void addPolishTranslations() {
        addPl("Settings", "Ustawienia");
        addPl("Search settings", "Szukaj ustawień");
        addPl("General", "Ogólne");
        addPl("Air", "Samolot");
        // Keys are case-sensitive. "Airplane Mode" and "Airplane mode" are two separate entries,
        // and both are needed for either spelling to match.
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
        // The colon and trailing space are part of the key, so "Brightness: " does not match
        // "Brightness". Each needs its own entry.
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
        // The trailing " #" belongs to the key. The translation keeps it so text placed after it
        // still follows the marker.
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
        // "Now" and "now" are kept apart because lookups do not fold case.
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
        // Different keys can share a value, as "Market" and "Marketplace" both do here. The map
        // cannot be reversed to recover one English source.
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
        // The limit digit is part of the key text. A message built with any other number will not
        // match this entry.
        addPl("Listing limit reached (8).", "Osiągnięto limit ogłoszeń (8).");
        // Sentence fragments are stored as separate keys. The leading and trailing spaces must
        // match exactly, and anything between the two pieces is not translated here.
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
        // The value equals the key, but the entry still makes the key present in the Polish map.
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
        // The check mark characters are part of the keys. A single mark with " sent" and a double
        // mark with " read" are distinct entries.
        addPl("\u2713 sent", "\u2713 wysłano");
        addPl("\u2713\u2713 read", "\u2713\u2713 przeczytano");
    }
}
