package presenter;

/**
 * Builds a SQL where-clause string one step at a time from equality, null and prefix-match
 * conditions and parentheses. It inserts " and " or " or " between terms, except directly after an
 * opening parenthesis. reset starts a new clause. Calling toString before any append throws
 * NullPointerException, because the builder is still null.
 */
public class SqlWhereBuilder {
    private StringBuilder builder;

    /**
     * A null value becomes "is null" or "is not null". For example appendAndEquals("a", "x")
     * followed by appendCondition("b", null, false, false) gives "a = 'x' or b is not null".
     */
    public void appendCondition(String key, String value, boolean isEqual, boolean isAnd) {
        if (builder == null) {
            builder = new StringBuilder();
        } else if (!builder.toString().endsWith(" ( ")) {
            if (isAnd) {
                builder.append(" and ");
            } else {
                builder.append(" or ");
            }
        }
        builder.append(key);
        if (value == null) {
            if (isEqual) {
                builder.append(" is null");
            } else {
                builder.append(" is not null");
            }
        } else {
            if (isEqual) {
                builder.append(" = '");
            } else {
                builder.append(" != '");
            }
            // Quotes are doubled so a value cannot end the SQL literal.
            builder.append(value.replace("'", "''")).append("'");
        }
    }

    /**
     * A null value adds nothing. Otherwise the condition is a prefix match such as "name like
     * 'ab%'", always joined with " and ".
     */
    public void appendLike(String key, String value) {
        if (value == null) {
            return;
        }
        if (builder == null) {
            builder = new StringBuilder();
        } else if (!builder.toString().endsWith(" ( ")) {
            builder.append(" and ");
        }
        builder.append(key).append(" like ").append("'").append(value.replace("'", "''")).append("%").append("'");
    }

    /**
     * A closing parenthesis does not suppress the next connector, so a condition added after " ) "
     * gets " and " or " or ".
     */
    public void appendParen(boolean left) {
        if (builder == null) {
            builder = new StringBuilder();
        }
        if (left) {
            builder.append(" ( ");
        } else {
            builder.append(" ) ");
        }
    }

    public void appendCondition(String key, String value, boolean isEqual) {
        appendCondition(key, value, isEqual, true);
    }

    public void appendAndEquals(String key, String value) {
        appendCondition(key, value, true);
    }

    public void reset() {
        builder = null;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
