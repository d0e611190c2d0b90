/*
 * Stand-in for Gra2MoL's parser (Gra2MoL is served by no registry): reads a .g2m file into a
 * ViewDefinition. Only what syntax/src/extractAS.g2m uses:
 *   rule 'name' from <kind> <var> to <metaclass or sub::Metaclass>
 *     queries   <q> : /<var>/<kind>//#<kind>;        ('/' children, '//' descendants, '*' any kind)
 *     mappings  <feature> = <q>;  or  <feature> = "literal";   (a feature may be named from, to or mappings)
 *   end_rule
 */
grammar Gra2MoL;

options {
	output = AST;
}

@header {
package gts.modernization.parser.gra2mol;

import gts.modernization.model.Gra2MoL.Core.*;
}

@lexer::header {
package gts.modernization.parser.gra2mol;
}

viewDefinition returns [ViewDefinition viewReturn]
@init { $viewReturn = new ViewDefinition(); }
	: (r=ruleDefinition { $viewReturn.getRules().add($r.value); })+ EOF
	;

ruleDefinition returns [Rule value]
	: 'rule' STRING 'from' from=ID ID 'to' to=metaclass { $value = new Rule($from.text, $to.text); }
	  ('queries' (q=query { $value.getQueries().put($q.name, $q.value); })*)?
	  ('mappings' (m=mapping { $value.getMappings().add($m.value); })*)?
	  'end_rule'
	;

metaclass
	: ID ('::' ID)?
	;

query returns [String name, Query value]
@init { $value = new Query(); }
	: n=ID ':' '/' ID (op=('/' | '//') k=ID { $value.getOperations().add(new QueryOperation($op.text.equals("//"), $k.text)); })*
	  op=('/' | '//') '#' k=(ID | '*') { $value.getOperations().add(new QueryOperation($op.text.equals("//"), $k.text)); } ';'
	  { $name = $n.text; }
	;

mapping returns [Mapping value]
	: f=feature '=' (q=ID { $value = new Mapping($f.text, $q.text, null); }
	           | s=STRING { $value = new Mapping($f.text, null, $s.text.substring(1, $s.text.length() - 1)); }) ';'
	;

feature
	: ID | 'from' | 'to' | 'mappings'
	;

ID : ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')* ;
STRING : '\'' (~'\'')* '\'' | '"' (~'"')* '"' ;
COMMENT : '--' (~('\n' | '\r'))* { $channel = HIDDEN; } ;
WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;
