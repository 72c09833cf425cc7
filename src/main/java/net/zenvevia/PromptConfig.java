/*
 * A mutable static, so any code can change the name before the prompt reads it.
 */
package net.zenvevia;

/**
 * The name the rate prompt asks the user to rate: this app.
 */
public class PromptConfig {
    public static String targetName = "Call Recorder";
}
