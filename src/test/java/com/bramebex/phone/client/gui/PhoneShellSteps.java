package com.bramebex.phone.client.gui;

import java.util.List;
import standin.host.TestHost;

/** Script steps on the phone at GUI scale 3 (640x360): the phone sits at 235,37. */
final class PhoneShellSteps {
    static final int X = 235, Y = 37;

    private PhoneShellSteps() {
    }

    /** Types a PIN on the lock screen's keypad (digits 1-9 in a 3x3 grid, 0 below 8). */
    static void pin(TestHost host, String pin) {
        for (char c : pin.toCharArray()) {
            int d = c - '0', col = d == 0 ? 1 : (d - 1) % 3, row = d == 0 ? 3 : (d - 1) / 3;
            host.run("click " + (X + 48 + col * 36) + " " + (Y + 116 + row * 36));
        }
    }

    /** Takes the phone out and unlocks it to the home screen, creating the PIN 1234 if none is set. */
    static void unlock(TestHost host) {
        host.run("give mikasrevs_phone:phone");
        host.run("use");
        host.tick(2);
        if (PhoneSettingsStore.hasLockPin()) {
            host.run("click " + (X + 85) + " " + (Y + 240));
            pin(host, "1234");
        } else {
            pin(host, "12341234");
        }
        host.tick(10);
    }

    /** A click at (dx, dy) inside the 170x285 phone centred on the open screen. */
    static void tap(TestHost host, int dx, int dy) {
        var screen = host.client().f_91080_;
        host.run("click " + ((screen.f_96543_ - 170) / 2 + dx) + " " + ((screen.f_96544_ - 285) / 2 + dy));
    }

    static <T> T last(List<T> list) {
        return list.get(list.size() - 1);
    }

    /** Opens an app from the home screen's search box. */
    static void search(TestHost host, String query) {
        host.run("click " + (X + 85) + " " + (Y + 104));
        host.run("type " + query);
        host.run("key ENTER");
        host.tick(2);
    }
}
