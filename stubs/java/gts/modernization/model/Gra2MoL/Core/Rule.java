/*
 * Stand-in for Gra2MoL: a rule mapping a grammar element (node kind) to a metamodel class, with
 * its named queries and its mappings.
 */
package gts.modernization.model.Gra2MoL.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Rule {

	private String from;
	private String to;
	private Map<String, Query> queries = new HashMap<String, Query>();
	private List<Mapping> mappings = new ArrayList<Mapping>();

	public Rule(String from, String to) {
		this.from = from;
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	/**
	 * The metaclass, written sub::Class for a class of a sub-package.
	 */
	public String getTo() {
		return to;
	}

	public Map<String, Query> getQueries() {
		return queries;
	}

	public List<Mapping> getMappings() {
		return mappings;
	}
}
