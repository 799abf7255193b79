/*
 * CSS colour values as plain strings; LIME is the same hex getAlert uses for info text.
 */
package pi.client.factory;

public class Colors {
    public static final String LIME = "#32cd32";
    public static final String FUCHSIA = "fuchsia";
    public static final String RED = "red";
    public static final String SKYBLUE = "skyblue";
    public static final String ORANGE = "orange";
    public static final String GOLD = "gold";
    public static final String GREEN = "green";
    public static final String WHITE = "white";
}
