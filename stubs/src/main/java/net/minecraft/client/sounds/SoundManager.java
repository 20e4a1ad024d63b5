// Stand-in for Minecraft's SoundManager: prints and keeps the sounds the client plays.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<String> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        played.add(sound.sound().toString());
        System.out.println("  client sound " + sound.sound());
    }
}
