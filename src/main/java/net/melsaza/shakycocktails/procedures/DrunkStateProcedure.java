/*
 * One shared instance carries the latest oscillation time and drunk amount; volatile makes each
 * written value visible across threads.
 */
package net.melsaza.shakycocktails.procedures;

/**
 * Holds current drunk effect parameters.
 */
public class DrunkStateProcedure {
    public static final DrunkStateProcedure INSTANCE = new DrunkStateProcedure();
    public volatile float timeOsc;
    public volatile float drunk;

    public void update(float timeOsc, float drunk) {
        this.timeOsc = timeOsc;
        this.drunk = drunk;
    }
}
