// Stand-in for Minecraft's SoundManager: it plays nothing; it prints each sound event's id and keeps the event.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    public final List<class_3414> played = new ArrayList<>();

    public void method_4873(class_1109 sound) {
        System.out.println("sound: " + sound.sound().comp_3319());
        played.add(sound.sound());
    }
}
