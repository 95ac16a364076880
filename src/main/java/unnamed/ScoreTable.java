/*
 * Keeps a seven-entry high-score table of scores and names, descending, loaded from and saved to
 * RecordStorage under the key "rmsScore" plus the level index.
 */
package unnamed;

public class ScoreTable {
    private RecordStorage store;
    private int size;
    private int[][] scores;
    private String[][] names;

    /**
     * Only one level row is allocated, and the loop runs once, loading and printing level 0.
     */
    public ScoreTable(int nlevels, int unused) {
        this.store = RecordStorage.getInstance();
        this.size = 7;
        this.scores = new int[1][this.size];
        this.names = new String[1][this.size];
        int i = 0;
        while(i <= 0) {
            this.loadScores(i);
            this.printTable(i);
            ++i;
        }
    }

    public ScoreTable() {
    }

    public final int getSize() {
        return this.size;
    }

    public final int getScore(int level, int position) {
        return this.scores[level][position];
    }

    public final String getName(int level, int position) {
        return this.names[level][position];
    }

    /**
     * A score must beat the last entry strictly, so a tie with the seventh place does not qualify.
     */
    public final boolean isHighScore(int level, int score) {
        if(score <= this.scores[level][this.size - 1]) {
            return false;
        }
        return true;
    }

    public final void addScore(int level, int score, String name) {
        if (!this.isHighScore(level, score)) {
            return;
        }
        // Finds the first entry the new score beats. With scores 90, 80, 70 and a new 85, insertAt
        // is 1.
        int insertAt = 0;
        for (int i = 0; i < this.size; i = i + 1) {
            if (score > this.scores[level][i]) {
                insertAt = i;
                break;
            }
        }
        // Shifts entries down from the end, dropping the old last place, so the new entry can be
        // written at insertAt.
        for (int idx = this.size - 1; idx > insertAt; idx = idx - 1) {
            this.scores[level][idx] = this.scores[level][idx - 1];
            this.names[level][idx] = this.names[level][idx - 1];
        }
        this.scores[level][insertAt] = score;
        this.names[level][insertAt] = name;
        // Saves as score,name pairs, each field followed by a comma, so the saved text ends with a
        // separator.
        String saveData = "";
        for (int i = 0; i < this.size; i = i + 1) {
            saveData = new StringBuffer(String.valueOf(saveData)).append(this.scores[level][i]).append(",").append(this.names[level][i]).append(",").toString();
        }
        try {
            this.store.save(new StringBuffer("rmsScore").append(level).toString(), saveData);
            System.out.println(new StringBuffer("***GRABO SCORES ").append(saveData).toString());
        } catch(RmsException ex) {
            System.out.println(new StringBuffer("Error grabando datos,").append(ex.getMessage()).toString());
        }
    }

    private void printTable(int level) {
        System.out.println("TABLA SCORES");
        for(int idx = 0; idx < this.size; idx++) {
            System.out.println(new StringBuffer(String.valueOf(this.names[level][idx])).append(" ").append(this.scores[level][idx]).toString());
        }
    }

    private void loadScores(int level) {
        try {
            String data = this.store.load(new StringBuffer("rmsScore").append(level).toString());
            String[] parts;
            // The table is taken from storage only when all 14 fields (7 pairs) were parsed;
            // otherwise every slot gets 0 and "...".
            if((parts = splitFields(this.size << 1, data, ','))[(this.size << 1) - 1] != null) {
                for(int i = 0; i < this.size; i++) {
                    this.scores[level][i] = Integer.parseInt(parts[i << 1]);
                    this.names[level][i] = parts[1 + (i << 1)];
                }
            } else {
                for(int j = 0; j < this.size; j++) {
                    this.scores[level][j] = 0;
                    this.names[level][j] = "...";
                }
            }
        } catch(Exception ex) {
            for(int j = 0; j < this.size; j++) {
                this.scores[level][j] = 0;
                this.names[level][j] = "...";
            }
        }
    }

    /**
     * Splits on commas into a fixed-size array; text after the last comma is dropped, extra fields
     * are ignored and missing ones stay null.
     */
    private static String[] splitFields(int count, String s, char sep) {
        String[] results = new String[count];
        int len = s.length();
        StringBuffer current = new StringBuffer();
        int idx = 0;
        for(int i = 0; i < len; i++) {
            char c;
            if((c = s.charAt(i)) == ',') {
                if(idx < results.length) {
                    results[idx] = current.toString();
                }
                current = new StringBuffer();
                idx++;
            } else {
                current.append(c);
            }
        }
        return results;
    }
}
