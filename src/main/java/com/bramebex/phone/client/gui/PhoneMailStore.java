/*
 * Holds the client's mail in one static list, newest first; inbox and sent mail are told apart
 * only by the folder string. sendMail cleans its input and stores a sent copy. It then sends a
 * ServerboundMailPacket when m_91403_ is non-null; otherwise it delivers the mail locally only if
 * the recipient matches the player's own name. receiveMail cleans the input, fills in missing
 * fields, inserts an unread inbox entry, posts a notification and plays a sound. MailItem is a
 * record, so changing read state replaces the entry at its index, and each insert is followed by
 * trim, which caps the list at 80.
 */
package com.bramebex.phone.client.gui;

import com.bramebex.phone.network.PhoneNetwork;
import com.bramebex.phone.network.packet.ServerboundMailPacket;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class PhoneMailStore {
    public record MailItem(
            String id,
            String sender,
            String recipient,
            String subject,
            String body,
            String time,
            String folder,
            boolean unread
    ) {
        /**
         * Only the folder "sent" counts as sent; any other folder, including null, is treated as
         * inbox.
         */
        public boolean sent() {
            return "sent".equals(folder);
        }
    }

    /**
     * Index 0 is the newest mail, since both add paths insert at the front.
     */
    private static final List<MailItem> MAILS = new ArrayList<>();
    private static int mailCounter = 0;

    public static List<MailItem> getInbox() {
        // Returns a new list on each call in newest-first order, so callers can't reorder or
        // remove entries of MAILS through it.
        List<MailItem> result = new ArrayList<>();
        for (MailItem mail : MAILS) {
            if (!mail.sent()) result.add(mail);
        }
        return result;
    }

    public static List<MailItem> getSent() {
        List<MailItem> result = new ArrayList<>();
        for (MailItem mail : MAILS) {
            if (mail.sent()) result.add(mail);
        }
        return result;
    }

    public static List<MailItem> getMails() {
        return getInbox();
    }

    public static MailItem getMail(String id) {
        // A null or unknown id gives null; the first entry with a matching id wins.
        if (id == null) return null;
        for (MailItem mail : MAILS) {
            if (mail.id().equals(id)) return mail;
        }
        return null;
    }

    public static void sendMail(String recipient, String subject, String body) {
        String cleanRecipient = sanitizeLine(recipient, 32);
        String cleanSubject = sanitizeLine(subject, 64);
        String cleanBody = sanitizeBody(body, 900);

        // Unlike receiveMail, an empty field drops the send silently, with no sent copy and no
        // packet.
        if (cleanRecipient.isEmpty() || cleanSubject.isEmpty() || cleanBody.isEmpty()) {
            return;
        }

        String sender = getLocalPlayerName();
        String time = currentTime();

        // The sent copy is stored before any network step, so it appears in Sent even when nothing
        // is delivered.
        addSentMail(sender, cleanRecipient, cleanSubject, cleanBody, time);

        if (Minecraft.m_91087_().m_91403_() != null) {
            PhoneNetwork.sendToServer(
                    new ServerboundMailPacket(cleanRecipient, cleanSubject, cleanBody)
            );
        } else if (cleanRecipient.equalsIgnoreCase(sender)) {
            // The name comparison ignores case; self-addressed local mail reuses the sent copy's
            // time, so the same mail shows in both folders.
            receiveMail(sender, cleanRecipient, cleanSubject, cleanBody, time);
        }
    }

    public static void receiveMail(String sender, String recipient, String subject, String body, String time) {
        String cleanSender = sanitizeLine(sender, 32);
        String cleanRecipient = sanitizeLine(recipient, 32);
        String cleanSubject = sanitizeLine(subject, 64);
        String cleanBody = sanitizeBody(body, 900);
        String cleanTime = sanitizeLine(time, 24);

        // Missing fields get defaults instead of rejecting the mail; only the body may stay empty.
        if (cleanSender.isEmpty()) cleanSender = PhoneLanguageStore.text("Unknown", "Bilinmeyen");
        if (cleanRecipient.isEmpty()) cleanRecipient = getLocalPlayerName();
        if (cleanSubject.isEmpty()) cleanSubject = PhoneLanguageStore.text("No subject", "Konu yok");
        if (cleanTime.isEmpty()) cleanTime = currentTime();

        MAILS.add(0, new MailItem(
                nextId("inbox"),
                cleanSender,
                cleanRecipient,
                cleanSubject,
                cleanBody,
                cleanTime,
                "inbox",
                true
        ));
        // Trimming removes the oldest entries from the end of the list, and these can include sent
        // mail.
        trim();

        PhoneNotificationStore.addPlayerNotification(
                "Mail",
                cleanSender,
                cleanSubject
        );

        PhoneSoundManager.playMessageReceive();
    }

    private static void addSentMail(String sender, String recipient, String subject, String body, String time) {
        MAILS.add(0, new MailItem(
                nextId("sent"),
                sender,
                recipient,
                subject,
                body,
                time,
                "sent",
                false
        ));
        trim();
    }

    public static void markRead(String id) {
        for (int i = 0; i < MAILS.size(); i++) {
            MailItem mail = MAILS.get(i);
            // Only the first matching entry is replaced; an unknown id changes nothing.
            if (mail.id().equals(id)) {
                MAILS.set(i, new MailItem(
                        mail.id(),
                        mail.sender(),
                        mail.recipient(),
                        mail.subject(),
                        mail.body(),
                        mail.time(),
                        mail.folder(),
                        false
                ));
                return;
            }
        }
    }

    public static void markAllRead() {
        for (int i = 0; i < MAILS.size(); i++) {
            MailItem mail = MAILS.get(i);
            // Sent entries are skipped, since they are always stored with unread false.
            if (!mail.sent()) {
                MAILS.set(i, new MailItem(
                        mail.id(),
                        mail.sender(),
                        mail.recipient(),
                        mail.subject(),
                        mail.body(),
                        mail.time(),
                        mail.folder(),
                        false
                ));
            }
        }
    }

    public static boolean deleteMail(String id) {
        // Returns true if at least one entry with that id was removed.
        return MAILS.removeIf(mail -> mail.id().equals(id));
    }

    public static int getUnreadCount() {
        int count = 0;
        for (MailItem mail : MAILS) {
            if (!mail.sent() && mail.unread()) count++;
        }
        return count;
    }

    public static String getLocalPlayerName() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null && minecraft.f_91074_ != null) {
            return minecraft.f_91074_.m_36316_().getName();
        }

        return PhoneLanguageStore.text("You", "Sen");
    }

    private static String nextId(String folder) {
        // The counter keeps ids distinct even when two mails share the same millisecond, for
        // example inbox_mail_<millis>_4 and then inbox_mail_<millis>_5.
        return folder + "_mail_" + System.currentTimeMillis() + "_" + mailCounter++;
    }

    private static String currentTime() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
    }

    private static String sanitizeLine(String value, int max) {
        // Every run of whitespace, newlines included, becomes one space, so "  Hi\n  there " gives
        // "Hi there". Text over max is cut and trimmed again, so it can end up shorter than max.
        String clean = value == null ? "" : value.trim().replaceAll("\\s+", " ");
        if (clean.length() > max) {
            clean = clean.substring(0, max).trim();
        }
        return clean;
    }

    private static String sanitizeBody(String value, int max) {
        // Unlike single-line fields, the body keeps its newlines: carriage returns become spaces,
        // and three or more newlines in a row shrink to two.
        String clean = value == null ? "" : value.trim().replace('\r', ' ').replaceAll("\\n{3,}", "\n\n");
        if (clean.length() > max) {
            clean = clean.substring(0, max).trim();
        }
        return clean;
    }

    private static void trim() {
        // Keeps at most 80 entries, counting both folders together.
        while (MAILS.size() > 80) {
            MAILS.remove(MAILS.size() - 1);
        }
    }
}
