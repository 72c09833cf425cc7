package net.zenvevia;

/**
 * Clamps a value into min..max: clamp(15, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0.
 */
public class MathUtils {
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
