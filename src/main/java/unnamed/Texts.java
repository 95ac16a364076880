/*
 * Holds the fixed text shown on game screens, one array entry per displayed line, with an empty
 * string standing for a blank line. Four arrays are set where they are declared; the rest are
 * filled in the static initializer, which runs once when the class is first used.
 */
package unnamed;

public class Texts {

    /**
     * Index 1 is blank, separating the heading from the prompt.
     */
    public static final String[] gameOverLines = new String[] {
        "GAME OVER", "", "CLICK BUTTON TO CONTINUE."
    };
    public static final String[] congratulationsLines = new String[] {
        "CONGRATULATIONS!!!", "", "YOU HAVE COMPLETE ALL THE LEVELS.", "",
        "CLICK THE END BUTTON", "TO GO BACK TO THE MENU."
    };
    public static final String[] sponsorLines = new String[] {
        "THIS GAME IS FREE THANKS TO OUR SPONSORS,",
        "PLEASE SUPPORT US BY OPENING THE AD"
    };
    /**
     * A sentence can span several entries, so the entries have to be drawn in order to read
     * correctly.
     */
    public static final String[] connectivityErrorLines = new String[] {
        "OOPS... THERE HAS BEEN A CONNECTIVITY", "ERROR AND THE APPLICATION WILL EXIT NOW.",
        "PLEASE CHECK THE CONNECTIVITY SETTINGS", "AND TRY AGAIN."
    };
    public static final String[] pauseLines;
    public static final String[] ballRulesLines;
    public static final String[] levelRulesLines;
    public static final String[] moveLines;
    public static final String[] dropLines;
    public static final String[] swapLines;
    public static final String[] multiplierX4Lines;
    public static final String[] multiplierX6Lines;
    public static final String[] mineLines;
    public static final String[] furyLines;
    public static final String[] bombLines;
    public static final String[] portraitLines;

    static {
        String[] credits = new String[] {
            "CRASH BALLS", "VERSION 1.0.5", "BY SAMPLE STUDIO", "(C)2011", "", "SUPPORT@SAMPLESTUDIO.EXAMPLE"
        };
        pauseLines = new String[] {
            "PAUSE"
        };
        // Each rule entry starts with a dash; the entry after it begins with a space so it lines
        // up as a continuation of the same rule.
        ballRulesLines = new String[] {
            "-STACK BALLS WITH MATCHING COLORS,", " & GAIN POINTS.",
            "-MOVE THE PAIR OF BALLS ACROSS THE BOARD AND", " CLICK WHEN YOU WANT THEM TO DROP DOWN.",
            "-COMBINE 3 OR MORE BALLS OF THE SAME COLOR TO", " MAKE THEM EXPLODE AND CREATE A NEW BALL."
        };
        // Same layout as the ball rules: two dash-led rules split across six entries.
        levelRulesLines = new String[] {
            "-COMPLETE EACH LEVEL BY FILLING THE RIGHT BAR,", " EACH LEVEL UNLOCK A NEW COLOR MAKING",
            " THE GAME HARDER TO PLAY.", "-IN ADVANCED LEVEL A NEW ROW OF BALLS",
            " COMES FROM THE BOTTOM WHEN THE", " HORIZONTAL BAR IS EMPTIED."
        };
        // The move, drop and swap texts are two-line captions, each breaking one short sentence in
        // two.
        moveLines = new String[] {
            "MOVE THE PAIR OF BALLS", "HORIZONTALLY."
        };
        dropLines = new String[] {
            "DROPS THE PAIR", "OF BALLS."
        };
        swapLines = new String[] {
            "SWAP THE POSITION OF THE", "PAIR OF BALLS."
        };
        // Special-ball entries begin with a title line marked by an asterisk, followed by one or
        // two lines describing the effect.
        multiplierX4Lines = new String[] {
            "*MULTIPLIER X4 BALL", " MATCH AND MULTIPLIED YOUR POINTS BY 4."
        };
        multiplierX6Lines = new String[] {
            "*MULTIPLIER X6 BALL", "MATCH AND MULTIPLIED YOUR POINTS BY 6."
        };
        mineLines = new String[] {
            "*MINE", "CLEAR BALLS AROUND REGARDLESS OF COLOR."
        };
        furyLines = new String[] {
            "*FURY BALL", "MATCH AND CLEAR ALL THE BALLS", "OF THE SAME COLOR."
        };
        bombLines = new String[] {
            "*BOMB", "CLEAR AN ENTIRE COLUMN."};
        // Five entries, with a blank middle line splitting the message into two pairs.
        portraitLines = new String[] {
            "Portrait view is", "not supported.", "", "Please switch back to", "landscape view."
        };
    }

}
