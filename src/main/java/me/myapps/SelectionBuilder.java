/*
 * Builds the WHERE clause and positional argument list for a SQLite query. Callers add conditions
 * one at a time, then read the public selection and args fields directly.
 */
package me.myapps;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins selection clauses with AND and collects their arguments.
 */
final class SelectionBuilder {
    public StringBuilder selection;
    public List<String> args;
    
    SelectionBuilder() {
    	selection = new StringBuilder();
    	args = new ArrayList<String>();
    }

    @SuppressWarnings("unchecked")
	public final <T> void addCondition(String condition, T... values) {
        if (condition != null && condition.length() != 0) {
            if (this.selection.length() != 0) {
            	this.selection.append(" AND ");
            }
            this.selection.append("(");
            this.selection.append(condition);
            this.selection.append(")");
            if (values != null) for (T value:values) {
            	this.args.add(value.toString());
            }
        }
    }
}
