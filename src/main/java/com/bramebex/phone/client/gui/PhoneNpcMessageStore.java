/*
 * Keeps chat histories per contact name in one static in-memory map, seeds a localized greeting
 * the first time a contact is opened, and builds canned localized auto-replies by keyword
 * matching. Every write goes through addMessage, so all histories are shared process-wide and last
 * until the JVM exits. ensureWelcomeMessage writes only when the contact has no history yet.
 * getAutoReply only returns text and stores nothing, so a reply is kept only if it is passed to
 * addNpcMessage.
 */
package com.bramebex.phone.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneNpcMessageStore {

    /**
     * One chat line: outgoing is true for player messages and false for NPC ones, and timeMillis
     * is the wall-clock time when the message was stored.
     */
    public record NpcMessage(String text, boolean outgoing, long timeMillis) {
    }

    /**
     * Keys are exact, case-sensitive contact names. LinkedHashMap keeps contacts in the order of
     * their first message, and each list keeps its messages in insertion order, oldest first.
     * Nothing removes entries, and there is no locking around reads or writes.
     */
    private static final Map<String, List<NpcMessage>> CONVERSATIONS =
            new LinkedHashMap<>();

    public static void addPlayerMessage(String contactName, String text) {
        addMessage(contactName, text, true);
    }

    public static void addNpcMessage(String contactName, String text) {
        addMessage(contactName, text, false);
    }

    /**
     * computeIfAbsent creates the list on a contact's first message, so there is never a key with
     * a null list. The timestamp is taken at insertion, not supplied by the caller.
     */
    private static void addMessage(String contactName, String text, boolean outgoing) {
        CONVERSATIONS
                .computeIfAbsent(contactName, key -> new ArrayList<>())
                .add(new NpcMessage(text, outgoing, System.currentTimeMillis()));
    }

    public static List<NpcMessage> getMessages(String contactName) {
        // For an unknown contact this returns a new empty list that is not stored, so adding to it
        // does not start a conversation. For a known contact it returns the stored list itself, so
        // changes made by the caller reach the store.
        return CONVERSATIONS.getOrDefault(contactName, new ArrayList<>());
    }

    /**
     * Becomes true after the first stored message of either direction, including a welcome, and
     * stays true because nothing removes entries.
     */
    public static boolean hasConversation(String contactName) {
        return CONVERSATIONS.containsKey(contactName);
    }

    /**
     * The early return makes repeated calls harmless. For example, the first call for "Taksi"
     * stores one NPC greeting, and a second call returns at once with the list still holding one
     * message.
     */
    public static void ensureWelcomeMessage(String contactName) {
        if (hasConversation(contactName)) {
            return;
        }

        // A null name passes hasConversation (false) but then throws NullPointerException here.
        // Each known contact returns right after its greeting, so exactly one message is added.
        if (contactName.equals("Bramebex Belediyesi")) {
            // Every PhoneLanguageStore.text call in this class passes four variants in the same
            // order: English, Turkish, Russian, Spanish.
            addNpcMessage(
                    contactName,
                    PhoneLanguageStore.text(
                            "Hello, Bramebex City Hall. How can we help?",
                            "Merhaba, Bramebex Belediyesi. Size nasıl yardımcı olabiliriz?",
                            "Здравствуйте, мэрия Bramebex. Чем помочь?",
                            "Hola, Ayuntamiento de Bramebex. ¿Cómo podemos ayudar?"
                    )
            );
            return;
        }

        if (contactName.equals("Polis Merkezi")) {
            addNpcMessage(
                    contactName,
                    PhoneLanguageStore.text(
                            "Bramebex Police. Share your location if this is urgent.",
                            "Bramebex Polis Merkezi. Acil bir durum varsa konumunuzu bildirin.",
                            "Полиция Bramebex. Если срочно, отправьте локацию.",
                            "Policía de Bramebex. Si es urgente, envía tu ubicación."
                    )
            );
            return;
        }

        if (contactName.equals("Hastane")) {
            addNpcMessage(
                    contactName,
                    PhoneLanguageStore.text(
                            "Bramebex Hospital. Briefly describe your condition.",
                            "Bramebex Hastanesi. Sağlık durumunuzu kısaca yazabilirsiniz.",
                            "Больница Bramebex. Кратко опишите состояние.",
                            "Hospital de Bramebex. Describe tu estado brevemente."
                    )
            );
            return;
        }

        if (contactName.equals("Taksi")) {
            addNpcMessage(
                    contactName,
                    PhoneLanguageStore.text(
                            "Bramebex Taxi. Send where you want to go.",
                            "Bramebex Taksi. Gitmek istediğiniz konumu yazabilirsiniz.",
                            "Такси Bramebex. Напишите, куда ехать.",
                            "Taxi Bramebex. Escribe a dónde quieres ir."
                    )
            );
            return;
        }

        // Any name not matched above gets this generic greeting and still counts as a conversation
        // afterwards.
        addNpcMessage(
                contactName,
                PhoneLanguageStore.text(
                        "Hello, how can we help?",
                        "Merhaba, nasıl yardımcı olabiliriz?",
                        "Здравствуйте, чем помочь?",
                        "Hola, ¿cómo podemos ayudar?"
                )
        );
    }

    public static String getAutoReply(String contactName, String playerMessage) {
        // toLowerCase() uses the default locale, so under a Turkish locale "I" becomes dotless
        // "ı". This is why keywords are checked in both ASCII and Turkish spellings, such as
        // "kayit" and "kayıt". A null message throws NullPointerException.
        String lower = playerMessage.toLowerCase();

        if (contactName.equals("Bramebex Belediyesi")) {
            // Checks run in order and the first match wins. "Merhaba, kayıt" returns the
            // registration reply, not the greeting, because registration is tested first.
            if (lower.contains("kayit") || lower.contains("kayıt")) {
                return PhoneLanguageStore.text(
                        "Visit City Hall for citizen registration.",
                        "Vatandaş kaydı için belediye binasına gelmeniz gerekiyor.",
                        "Для регистрации придите в мэрию.",
                        "Ve al ayuntamiento para registrarte."
                );
            }

            if (lower.contains("yardim") || lower.contains("yardım")) {
                return PhoneLanguageStore.text(
                        "Which city service do you need?",
                        "Hangi şehir hizmeti hakkında bilgi istiyorsunuz?",
                        "Какая городская служба нужна?",
                        "¿Qué servicio de la ciudad necesitas?"
                );
            }

            if (lower.contains("merhaba") || lower.contains("selam")) {
                return PhoneLanguageStore.text(
                        "Welcome to Bramebex City Hall.",
                        "Bramebex Belediyesi hattına hoş geldiniz.",
                        "Добро пожаловать в мэрию Bramebex.",
                        "Bienvenido al Ayuntamiento de Bramebex."
                );
            }

            // A City Hall message with no known keyword still gets this acknowledgement, so this
            // branch never returns null.
            return PhoneLanguageStore.text(
                    "Your request was received by City Hall.",
                    "Talebiniz belediye sistemine alındı.",
                    "Ваш запрос принят мэрией.",
                    "Tu solicitud fue recibida por el ayuntamiento."
            );
        }

        if (contactName.equals("Polis Merkezi")) {
            // contains is a substring test, so "acil" also matches inside longer words, and
            // urgency outranks a plain "polis" mention.
            if (lower.contains("yardim") || lower.contains("yardım") || lower.contains("acil")) {
                return PhoneLanguageStore.text(
                        "Units were notified. Wait somewhere safe.",
                        "Ekipler bilgilendirildi. Güvenli bir yerde bekleyin.",
                        "Наряды уведомлены. Ждите в безопасном месте.",
                        "Se avisó a las unidades. Espera en un lugar seguro."
                );
            }

            // Reached only when none of the help or urgency words matched. "polis acil" therefore
            // gets the units-notified reply.
            if (lower.contains("polis")) {
                return PhoneLanguageStore.text(
                        "Police is online. Describe the scene.",
                        "Polis merkezi hatta. Olay yerini tarif eder misiniz?",
                        "Полиция на связи. Опишите место.",
                        "La policía está en línea. Describe el lugar."
                );
            }

            if (lower.contains("merhaba") || lower.contains("selam")) {
                return PhoneLanguageStore.text(
                        "Bramebex Police. Write your situation.",
                        "Bramebex Polis Merkezi. Durumunuzu yazabilirsiniz.",
                        "Полиция Bramebex. Опишите ситуацию.",
                        "Policía de Bramebex. Escribe tu situación."
                );
            }

            return PhoneLanguageStore.text(
                    "Your report was recorded.",
                    "İhbarınız kayıt altına alındı.",
                    "Ваше сообщение записано.",
                    "Tu denuncia fue registrada."
            );
        }

        if (contactName.equals("Hastane")) {
            // "hasta" is a prefix of "hastane", so any message naming the hospital lands in this
            // urgent branch before "randevu" is checked. For example, "hastane randevu" gets the
            // urgent reply.
            if (lower.contains("hasta") || lower.contains("yardim") || lower.contains("yardım") || lower.contains("acil")) {
                return PhoneLanguageStore.text(
                        "If urgent, come to the hospital entrance or share location.",
                        "Acil durumdaysanız hastane girişine gelin veya konumunuzu bildirin.",
                        "Если срочно, идите ко входу больницы или отправьте локацию.",
                        "Si es urgente, ven a la entrada del hospital o envía ubicación."
                );
            }

            // Reached only when the message contains none of "hasta", "yardim", "yardım" or
            // "acil".
            if (lower.contains("randevu")) {
                return PhoneLanguageStore.text(
                        "The appointment system is busy. Try later.",
                        "Randevu sistemi şu an yoğun. Daha sonra tekrar deneyin.",
                        "Система записи занята. Попробуйте позже.",
                        "El sistema de citas está ocupado. Intenta luego."
                );
            }

            if (lower.contains("merhaba") || lower.contains("selam")) {
                return PhoneLanguageStore.text(
                        "Bramebex Hospital. Write your health request.",
                        "Bramebex Hastanesi. Sağlık talebinizi yazabilirsiniz.",
                        "Больница Bramebex. Напишите запрос.",
                        "Hospital de Bramebex. Escribe tu solicitud médica."
                );
            }

            return PhoneLanguageStore.text(
                    "Your message was sent to health services.",
                    "Mesajınız sağlık birimine iletildi.",
                    "Сообщение отправлено медслужбе.",
                    "Tu mensaje fue enviado a salud."
            );
        }

        if (contactName.equals("Taksi")) {
            // "gel" matches inside longer words as well. "taksi hastane" stops here because
            // "taksi" is tested first, so the hospital-route reply needs a message that has
            // neither "taksi" nor "gel".
            if (lower.contains("taksi") || lower.contains("gel")) {
                return PhoneLanguageStore.text(
                        "Searching for the nearest taxi. Share your location.",
                        "En yakın taksi aranıyor. Konumunuzu paylaşmanız gerekiyor.",
                        "Ищем ближайшее такси. Отправьте локацию.",
                        "Buscando el taxi más cercano. Envía tu ubicación."
                );
            }

            // For example, "hastaneye" matches here if it contains neither "taksi" nor "gel".
            if (lower.contains("hastane")) {
                return PhoneLanguageStore.text(
                        "Taxi request for the hospital route was created.",
                        "Hastane rotası için taksi talebi oluşturuldu.",
                        "Запрос такси до больницы создан.",
                        "Se creó una solicitud de taxi al hospital."
                );
            }

            if (lower.contains("merhaba") || lower.contains("selam")) {
                return PhoneLanguageStore.text(
                        "Bramebex Taxi. Where do you want to go?",
                        "Bramebex Taksi. Nereye gitmek istiyorsunuz?",
                        "Такси Bramebex. Куда поедем?",
                        "Taxi Bramebex. ¿A dónde quieres ir?"
                );
            }

            // The Taxi fallback, used when no keyword matched, as with every contact above.
            return PhoneLanguageStore.text(
                    "Your taxi request was received.",
                    "Taksi talebiniz alındı. Uygun araç aranıyor.",
                    "Ваш запрос такси принят.",
                    "Tu solicitud de taxi fue recibida."
            );
        }

        // Any contact name outside the four exact matches gets this reply whatever the message
        // says, and so does a known name with different spelling or case.
        return PhoneLanguageStore.text(
                "Your message was received.",
                "Mesajınız alındı.",
                "Ваше сообщение получено.",
                "Tu mensaje fue recibido."
        );
    }
}
