package com.bd0518.clangor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_3414;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/**
 * Boots the stand-in game in a new run/ folder, once a test class (each class runs in a JVM of its
 * own), and drives it through the game's own commands.
 */
abstract class GameTest {
    static String screen;

    static void boot(String... otherMods) throws Exception {
        if (new File("run").exists()) {
            try (Stream<Path> files = Files.walk(Path.of("run"))) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Main.boot(otherMods);
    }

    static String send(String... commands) {
        for (String command : commands) screen = Main.run(command);
        return screen;
    }

    /** Clicks dy pixels below the string drawn with exactly this text. */
    static String click(String text, int dy, int button) {
        for (String line : screen.split("\n")) {
            String[] f = line.trim().split(" +", 4);
            if (f.length == 4 && f[3].equals(text)) return send("click " + f[0] + " " + (Integer.parseInt(f[1]) + dy) + " " + button);
        }
        throw new AssertionError("no \"" + text + "\" on the screen:\n" + screen);
    }

    static String click(String text) {
        return click(text, 0, 0);
    }

    /** The sounds played by the commands, as ids. */
    static String sounds(String... commands) {
        var played = class_310.method_1551().method_1483().played;
        played.clear();
        send(commands);
        return played.stream().map(class_3414::comp_3319).toList().toString();
    }
}
