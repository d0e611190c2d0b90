/*
 * The concrete syntax of LordaNia definitions (.db2m). The parser builds a tree whose inner nodes
 * are the imaginary tokens below, one kind for each construct of the abstract syntax, and hands it
 * on as a CST for syntax/src/extractAS.g2m.
 */
grammar LordaNia;

options {
	output = AST;
	ASTLabelType = CommonTree;
}

tokens {
	DEFINITION; CONSTRAINT; PK; FK; FROMTABLE; FROMCOLUMN; TOTABLE; TOCOLUMN; VIEW; COLUMNS; SELECT;
	TOPRULE; RULE; NAME; FROM; ELEMENT; TO; FILTER; BINDING; IF; COND; THEN; ELSE; LEFT; RIGHT;
	AND; OR; GT; GE; LT; LE; EQ; NE; STARTSWITH; ENDSWITH;
	ADD; SUB; MUL; DIV; COUNT; LENGTH; CONCAT; TRIM; UPPER; LOWER;
	STRINGLIT; INTLIT; TRUELIT; FALSELIT;
	QUERY; BASE; TABLEPART; COLUMNPART; OPERATIONPART; HTMLPART; PARAM; GROUPBY; QEQ; QNE; FAND; FOR;
}

@header {
package lordania.injector;

import gts.modernization.model.CST.Element;
import gts.modernization.model.CST.Leaf;
import gts.modernization.model.CST.Node;
}

@lexer::header {
package lordania.injector;
}

@members {
	/**
	 * Imaginary tokens become nodes of their kind; tokens of the text become leaves holding it.
	 */
	private Element toCST(CommonTree tree) {
		if (tree.getToken().getTokenIndex() >= 0 && tree.getChildCount() == 0)
			return new Leaf(tokenNames[tree.getType()], tree.getText());
		Node node = new Node(tree.getText());
		for (int i = 0; i < tree.getChildCount(); i++)
			node.getChildren().add(toCST((CommonTree) tree.getChild(i)));
		return node;
	}
}

definition returns [Node returnNode]
@after { $returnNode = (Node) toCST((CommonTree) retval.tree); }
	: preamble* ruleDefinition* EOF -> ^(DEFINITION preamble* ruleDefinition*)
	;

preamble
	: 'constraint' t=ID 'pk' '(' k+=ID (',' k+=ID)* ')' foreignKey* ';' -> ^(CONSTRAINT ^(NAME $t) ^(PK $k)+ foreignKey*)
	| 'view' n=ID '(' c+=ID (',' c+=ID)* ')' 'as' STRING ';' -> ^(VIEW ^(NAME $n) ^(COLUMNS $c)+ ^(SELECT STRING))
	;

foreignKey
	: 'fk' '(' ft=ID '.' fc=ID '->' tt=ID '.' tc=ID ')'
	  -> ^(FK ^(FROMTABLE $ft) ^(FROMCOLUMN $fc) ^(TOTABLE $tt) ^(TOCOLUMN $tc))
	;

ruleDefinition
	: 'toprule' ruleBody -> ^(TOPRULE ruleBody)
	| 'rule' ruleBody -> ^(RULE ruleBody)
	;

ruleBody
	: STRING 'from' fromElement 'to' ID ('filter' expression)? 'mappings' statement* 'end_rule'
	  -> ^(NAME STRING) ^(FROM ^(ELEMENT fromElement)) ^(TO ID) ^(FILTER expression)? statement*
	;

fromElement
	: ID ('::' ID)?
	;

statement
	: ID '=' expression ';' -> ^(BINDING ID expression)
	| 'if' '(' expression ')' '{' t+=statement* '}' ('else' '{' e+=statement* '}')?
	  -> ^(IF ^(COND expression) ^(THEN $t*) ^(ELSE $e*)?)
	;

expression
	: (a=andExpression -> $a) ('or' b=andExpression -> ^(OR ^(LEFT $expression) ^(RIGHT $b)))*
	;

andExpression
	: (a=relationalExpression -> $a) ('and' b=relationalExpression -> ^(AND ^(LEFT $andExpression) ^(RIGHT $b)))*
	;

relationalExpression
	: (a=additiveExpression -> $a)
	  ( '>' b=additiveExpression -> ^(GT ^(LEFT $relationalExpression) ^(RIGHT $b))
	  | '>=' b=additiveExpression -> ^(GE ^(LEFT $relationalExpression) ^(RIGHT $b))
	  | '<' b=additiveExpression -> ^(LT ^(LEFT $relationalExpression) ^(RIGHT $b))
	  | '<=' b=additiveExpression -> ^(LE ^(LEFT $relationalExpression) ^(RIGHT $b))
	  | '=' b=additiveExpression -> ^(EQ ^(LEFT $relationalExpression) ^(RIGHT $b))
	  | '!=' b=additiveExpression -> ^(NE ^(LEFT $relationalExpression) ^(RIGHT $b))
	  )?
	;

additiveExpression
	: (a=multiplicativeExpression -> $a)
	  ( '+' b=multiplicativeExpression -> ^(ADD ^(LEFT $additiveExpression) ^(RIGHT $b))
	  | '-' b=multiplicativeExpression -> ^(SUB ^(LEFT $additiveExpression) ^(RIGHT $b))
	  )*
	;

multiplicativeExpression
	: (a=primary -> $a)
	  ( '*' b=primary -> ^(MUL ^(LEFT $multiplicativeExpression) ^(RIGHT $b))
	  | '/' b=primary -> ^(DIV ^(LEFT $multiplicativeExpression) ^(RIGHT $b))
	  )*
	;

primary
	: query
	| STRING -> ^(STRINGLIT STRING)
	| INT -> ^(INTLIT INT)
	| 'true' -> TRUELIT
	| 'false' -> FALSELIT
	| '(' expression ')' -> expression
	| 'count' '(' expression ')' -> ^(COUNT ^(LEFT expression))
	| 'length' '(' expression ')' -> ^(LENGTH ^(LEFT expression))
	| 'trim' '(' expression ')' -> ^(TRIM ^(LEFT expression))
	| 'toUpperCase' '(' expression ')' -> ^(UPPER ^(LEFT expression))
	| 'toLowerCase' '(' expression ')' -> ^(LOWER ^(LEFT expression))
	| 'concat' '(' a=expression ',' b=expression ')' -> ^(CONCAT ^(LEFT $a) ^(RIGHT $b))
	| 'startsWith' '(' a=expression ',' b=expression ')' -> ^(STARTSWITH ^(LEFT $a) ^(RIGHT $b))
	| 'endsWith' '(' a=expression ',' b=expression ')' -> ^(ENDSWITH ^(LEFT $a) ^(RIGHT $b))
	;

query
	: ID ('.' queryPart)? -> ^(QUERY ^(BASE ID) queryPart?)
	;

queryPart
	: '@' t=ID queryFilter? ('groupBy' '(' g=ID ')')? ('.' queryPart)?
	  -> ^(TABLEPART $t queryFilter? ^(GROUPBY $g)? queryPart?)
	| 'count' ('.' queryPart)? -> ^(OPERATIONPART queryPart?)
	| f=ID '(' p+=parameter (',' p+=parameter)* ')' ('.' queryPart)? -> ^(HTMLPART $f $p+ queryPart?)
	| ID ('.' queryPart)? -> ^(COLUMNPART ID queryPart?)
	;

parameter
	: STRING -> ^(PARAM ^(STRINGLIT STRING))
	;

queryFilter
	: '{' a=filterTerm
	  ( 'and' b=filterTerm -> ^(FAND ^(LEFT $a) ^(RIGHT $b))
	  | 'or' b=filterTerm -> ^(FOR ^(LEFT $a) ^(RIGHT $b))
	  | -> $a
	  ) '}'
	;

filterTerm
	: ID '=' additiveExpression -> ^(QEQ ID additiveExpression)
	| ID '!=' additiveExpression -> ^(QNE ID additiveExpression)
	;

ID : ('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')* ;
INT : '0'..'9'+ ;
STRING : ('"' (~'"')* '"' | '\'' (~'\'')* '\'') { setText(getText().substring(1, getText().length() - 1)); } ;
COMMENT : '--' (~('\n' | '\r'))* { $channel = HIDDEN; } ;
WS : (' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; } ;
