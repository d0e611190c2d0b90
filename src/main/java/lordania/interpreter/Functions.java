/*
 * Builds DBElements out of markup held in another DBElement's value. It does this through XPath
 * lookups in XML/HTML, section extraction from wiki text, or parameter extraction from wiki
 * templates. executeHTMLOperation picks one of these from the first HTML query part of a query.
 * The XML parser, document and XPath objects are static fields shared by every instance and
 * reassigned on each call. getHTMLContent and getXpath parse with builder, so the constructor or
 * main must have set it up before either is called.
 */
package lordania.interpreter;

import de.tudarmstadt.ukp.wikipedia.parser.ParsedPage;
import de.tudarmstadt.ukp.wikipedia.parser.Section;
import de.tudarmstadt.ukp.wikipedia.parser.mediawiki.MediaWikiParser;
import de.tudarmstadt.ukp.wikipedia.parser.mediawiki.MediaWikiParserFactory;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import lordania.dbmanager.DBElement;
import lordania.expression.Expression;
import lordania.expression.StringElement;
import lordania.query.QueryBase;
import lordania.query.QueryPart;
import lordania.query.QueryType;

public class Functions {

	/**
	 * Static, so all instances share one factory, builder, parsed document and compiled
	 * expression.
	 */
	public static DocumentBuilderFactory factory;  
	public static DocumentBuilder builder;  
	public static InputSource inputSource;  
	public static Document doc;  
	public static XPathFactory xpathFactory;  
	public static XPath xpath;  
	public static XPathExpression xpathExpr;


	/**
	 * Sets up the shared builder the same way the constructor does.
	 */
	public static void main(String[] arg){
		try{
			factory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are turned off before the builder is made.
			// If any step throws, the message is printed and builder keeps its previous value.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder(); 
		}catch(Exception e){
			System.out.println(e.getMessage());
		}

	}

	public Functions(){
		try{
			factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder = factory.newDocumentBuilder(); 
		}catch(Exception e){
			System.out.println(e.getMessage());
		}

	}

	/**
	 * Walks the linked chain of query parts through getNextQuery and reports whether any part has
	 * type HTML.
	 */
	public static boolean isHTMLOperation(QueryBase qbase){
		//retrieve all the query part from the query statement
		QueryPart qp = qbase.getQueryPart();
		boolean isHtmlOperation = false;
		while (qp != null){
			if (qp.getType() == QueryType.HTML){
				isHtmlOperation = true;
			}
			qp = qp.getNextQuery();
		}
		return isHtmlOperation;
	}

	/**
	 * Only the first HTML part in the chain is used. Its value, compared case-insensitively,
	 * chooses the extraction, and its first two parameters must be StringElements because they are
	 * cast. When there is no HTML part or the value is unrecognised, the result is null.
	 */
	public List<DBElement> executeHTMLOperation(DBElement dbElement,
			QueryBase query, ExpressionEngine expressionEngine) {
		List<DBElement> result = null;



		//retrieve all the query part from the query statement
		QueryPart htmlQuerypart = null;
		QueryPart qp = query.getQueryPart();
		while (qp != null){
			if (qp.getType() == QueryType.HTML){
				htmlQuerypart = qp;
				break;
			}
			qp = qp.getNextQuery();
		}

		if (htmlQuerypart != null){
			// The markup to work on is the value of the incoming element.
			String value = dbElement.getValue();
			String param1 = null;
			String param2 = null;
			if (htmlQuerypart.getParams().size() > 0){
				Expression exp1= htmlQuerypart.getParams().get(0).getExpression();
				param1 = ((StringElement)exp1).getValue();
			}
			if (htmlQuerypart.getParams().size() > 1){
				Expression exp2 =  htmlQuerypart.getParams().get(1).getExpression();
				param2 = ((StringElement)exp2).getValue();
			}
			// For example a part value "Class" selects elements whose class attribute equals
			// param1.
			if (htmlQuerypart.getValue().toLowerCase().equals("class")){
				result = this.getHTMLContent(value, param1, "class");
			}
			else if (htmlQuerypart.getValue().toLowerCase().equals("property")){
				result =  this.getHTMLContent(value, param1, "property");
			}
			else if (htmlQuerypart.getValue().toLowerCase().equals("parameter")){
				result =  this.getParameter(value, param1, param2);
			}
			else if (htmlQuerypart.getValue().toLowerCase().equals("sections")){
				result =  this.getSections(value, param1);
			}
		}

		// When another query part follows, that part's value selects the column of every element
		// that holds such a column.
		if (htmlQuerypart != null && result != null && htmlQuerypart.getNextQuery() != null){
			String virtualColumn = htmlQuerypart.getNextQuery().getValue();
			for (DBElement resultElement : result){
				if (resultElement.columnIndexContain(virtualColumn)){
					resultElement.setDesiredColumn(virtualColumn);
				}
			}
		}
		return result;
	}

	/**
	 * Parses the content as XML, so the HTML must be well formed, and selects every element whose
	 * given attribute equals the searched value. The value is supplied through the variable
	 * resolver rather than pasted into the expression. The resolver answers with the searched
	 * value whatever variable is asked for, and String.valueOf turns a null value into "null".
	 */
	public List<DBElement> getHTMLContent(String htmlContent, String HTMLAttribute, String attribute)  
	{   
		List<DBElement> result = new ArrayList<DBElement>();
		try  
		{  
			inputSource = new InputSource(new StringReader(htmlContent));  

			//parse the source  
			doc = builder.parse(inputSource);  

			xpathFactory = XPathFactory.newInstance();  
			xpath = xpathFactory.newXPath();  
			// the searched attribute value is bound as the XPath variable $value
			xpath.setXPathVariableResolver(variableName -> String.valueOf(HTMLAttribute));

			xpathExpr =  xpath.compile("//*[@" + attribute + "=$value]");  
			NodeList res= (NodeList)xpathExpr.evaluate(doc, XPathConstants.NODESET); 

			//We check if it can be treated as dbElement
			if (res.item(0) != null && res.item(0).getChildNodes() != null && 
					res.item(0).getChildNodes().getLength() ==1){
				for (int i=0;i<res.getLength();i++){
					DBElement dbElement = new DBElement("EMB" + HTMLAttribute,HTMLAttribute,res.item(i).getTextContent(),HTMLAttribute);
					result.add(dbElement);
				}
			}//if it is not flat, we copy it as it is
			else{
				// For nested matches, each match becomes one element. Every descendant carrying
				// the attribute supplies a column named by that attribute's value and filled with
				// its text. For example, a div with class "card" containing a span with class
				// "title" holding A and a span with class "year" holding 1 yields columns title
				// and year with values A and 1.
				xpathExpr =  xpath.compile(".//*[@" + attribute + "]");  
				XPathExpression attributeExpr = xpath.compile("@" +attribute);
				for (int i=0;i<res.getLength();i++){
					NodeList descendants= (NodeList)xpathExpr.evaluate(res.item(i), XPathConstants.NODESET);
					String[] columnValues= new String[descendants.getLength()];
					String columns []= new String[descendants.getLength()];
					for (int j=0;j<descendants.getLength();j++){
						columnValues[j] = descendants.item(j).getTextContent();
						columns[j] =(String) attributeExpr.evaluate(descendants.item(j), XPathConstants.STRING);

					}
					DBElement dbElement = new DBElement("EMB" + HTMLAttribute, columns,columnValues,HTMLAttribute);
					result.add(dbElement);
				}
			}
			// On any exception the error is printed and the elements gathered so far are returned.
			return result;  

		}catch (Exception e) {  System.out.println(e.toString() + " " + e.getCause()); return result;}  

	} 

	/**
	 * Parses the wiki text with the MediaWiki parser library and keeps the sections whose level
	 * equals level parsed as an int. A non-numeric level throws inside the try and leaves the list
	 * empty.
	 */
	public List<DBElement> getSections(String wikiText, String level) 
	{ 
		List<DBElement> result = new ArrayList<DBElement>();

		try{
			MediaWikiParserFactory pf = new MediaWikiParserFactory();
			MediaWikiParser parser = pf.createParser();
			ParsedPage pp = parser.parse(wikiText);

			for(Section section : pp.getSections())
			{
				if(section.getLevel() == Integer.parseInt(level)){
					// Every section element has the three columns title, content and level, with
					// level copied from the argument.
					String columns[] = {"title","content","level"};
					String columnValues[] = new String[3];
					columnValues[0] = section.getTitle();
					columnValues[1] = section.getText();
					columnValues[2] = level;
					DBElement returnDBElement = new DBElement("EMB" + "sections" , columns,columnValues,"sections");
					result.add(returnDBElement);

				}
			}
			return result;  
		}
		catch(Exception e)
		{
			System.out.println(e.toString() + " " + e.getCause());
			return result;
		}  
	}

	/**
	 * Works in two phases: first every template in the text is recorded under its name with its
	 * body from the first "|" on, then the named parameter is read from the body of templateName.
	 */
	public List<DBElement> getParameter(String stringTemplate, String templateName, String templateParameterName) {
		List<DBElement> result = new ArrayList<DBElement>();
		try{

			//* * * * * * * * * * * * * * * * * * * *
			//	This first part is for extract all templates*
			//* * * * * * * * * * * * * * * * * * * *
			int beginParameter = -1;
			int space = 0;
			int openings = 0;
			int closings = 0;
			int templateNumber = 0;
			int templateEnd = 0;
			int templateStart = 0;
			int openedTemplates = 0;
			int closedTemplates = 0;
			int openedPos = 0;  
			int closedPos = 0;
			String template = "";
			// Copy of the text in which each {{ already paired with a }} is overwritten by two
			// spaces, so it is not paired again.
			StringBuilder unpaired = new StringBuilder(stringTemplate);


			Pattern open = Pattern.compile("\\{\\{"); 
			Pattern close = Pattern.compile("\\}\\}");
			Matcher openM = open.matcher(stringTemplate);
			Matcher closeM = close.matcher(stringTemplate);

			HashMap<String,String> templateBodies = new HashMap<String,String>();

			while(openM.find()){
				openings++;
			}
			while(closeM.find()){
				closings++;
			}	
			// Unequal counts of {{ and }} leave templateNumber at 0, so no template is recorded.
			if(openings == closings){
				templateNumber = openings;
			}
			else{
				System.out.println("Malformed template");		
			}

			for(int i = 0; i < templateNumber; i++){
				// Each template is taken by pairing the next }} with the nearest earlier {{ not paired
				// yet, which walks nested templates from the inside out. A paired {{ is blanked out
				// of unpaired.
				templateEnd = stringTemplate.indexOf("}}",templateEnd + 2);	
				templateStart = unpaired.lastIndexOf("{{", templateEnd);
				unpaired.replace(templateStart, templateStart + 2, "  ");
				// Tracing "{{A|x={{B|y=1}}}}": the first pass pairs the }} at index 13 with the {{
				// at 6, recording B with body "|y=1". The second pairs the }} at 15 with the {{ at
				// 0, recording A with body "|x={{B|y=1}}".
				template = stringTemplate.substring(templateStart, templateEnd + 2);
				String key = template.substring(2,template.indexOf('|')).trim();
				String value = template.substring(template.indexOf('|'),template.length()-2).trim();
				templateBodies.put(key, value);		
			}

			//* * * * * * * * * * * * * * * * * * * *
			//This part is to extract a value of a template*
			//* * * * * * * * * * * * * * * * * * * *


			String templateBody = templateBodies.get(templateName);	
			// A body with nested templates is scanned so that the parameter is searched only from
			// positions where the counts of {{ and }} seen so far are equal.
			if(templateBody.contains("{{")){
				char [] charArray = templateBody.toCharArray();
				// The last character is not visited, because each check also reads the next one.
				for(int i = 0; i < charArray.length - 1; i++){
					if(charArray[i] == '{' && charArray[i+1] == '{'){
						openedTemplates++;
						openedPos = i;
					}
					if(charArray[i] == '}' && charArray[i+1] == '}'){
						closedTemplates++;
						closedPos = i;
					}
					if(openedTemplates == closedTemplates){
						if (beginParameter < 0){
							// Four spellings are tried: "|name=", "| name=", "| name =" and "|name
							// =". space is the number of characters of the match besides the name,
							// so start + name length + space points just past "=".
							beginParameter = templateBody.indexOf("|" + templateParameterName + "=",i); 
							space = 2;
							if(beginParameter < 0){
								beginParameter = templateBody.indexOf("| " + templateParameterName + "=",i);
								space = 3;
								if(beginParameter < 0){
									beginParameter = templateBody.indexOf("| " + templateParameterName + " =",i);
									space = 4;
									if(beginParameter < 0){
										beginParameter = templateBody.indexOf("|" + templateParameterName + " =",i);
										space = 3;
									}
								}
							}
						}
						// A match lying between the latest {{ and }} belongs to a nested template,
						// so it is dropped and the search resumes at a later balanced position.
						if(beginParameter > openedPos && beginParameter < closedPos){
							beginParameter = -1;
						}
					}
				}

			}
			else{
				if(beginParameter < 0){
					beginParameter = templateBody.indexOf("|" + templateParameterName + "=");
					space = 2;
					if(beginParameter < 0){
						beginParameter = templateBody.indexOf("| " + templateParameterName + "=");
						space = 3;
						if(beginParameter < 0){
							beginParameter = templateBody.indexOf("| " + templateParameterName + " =");
							space = 4;
							if(beginParameter < 0){
								beginParameter = templateBody.indexOf("|" + templateParameterName + " =");
								space = 3;
							}
						}
					}
				}
				else if (beginParameter == -1){
					System.out.println("no such parameter");
					return result;

				}
			}
			// The value runs up to the next "|" or the end of the body; with body "|x={{B|y=1}}"
			// and name x this gives "{{B".
			int finishParameter = templateBody.indexOf("|", beginParameter + 1);
			if (finishParameter < 0){
				finishParameter = templateBody.length();
			}
			String parameterValue = templateBody.substring(beginParameter + templateParameterName.length() +  space , finishParameter).trim();

			if(parameterValue.startsWith("{{")){
				// A value starting with {{ names a nested template: in the trace its body "|y=1"
				// splits into "" and "y=1", and each piece after the first becomes an element with
				// column y and value 1.
				String[] subParameters = templateBodies.get(parameterValue.substring(2)).split("\\|");

				for (int j=1;j<subParameters.length;j++){
					DBElement dbElement = new DBElement("EMB" + templateParameterName,subParameters[j].split("=")[0].trim(),subParameters[j].split("=")[1].trim(),templateParameterName);
					result.add(dbElement);
				}
			}
			else{
				// A plain value becomes a single element whose column is the parameter name.
				DBElement dbElement = new DBElement("EMB" + templateParameterName,templateParameterName,parameterValue,templateParameterName);
				result.add(dbElement);
			}
		}
		catch (Exception e){
			// Any exception, for example from a template name absent from templateBodies, ends
			// with the elements gathered so far.
			return result;
		}
		return result;
	} 

	/**
	 * Evaluates any XPath over the parsed XML and returns the text content of each selected node
	 * in document order. Unlike the other extractors, it returns null on an exception rather than
	 * a partial result.
	 */
	public String[] getXpath(String xmlContent, String xPath)  
	{   
		List<String> list = new ArrayList<String>();
		try  
		{  
			inputSource = new InputSource(new StringReader(xmlContent));  
			doc = builder.parse(inputSource);  
			xpathFactory = XPathFactory.newInstance();  
			xpath = xpathFactory.newXPath();  
			xpathExpr =  xpath.compile(xPath);  
			NodeList res=(NodeList)xpathExpr.evaluate(doc, XPathConstants.NODESET); 

			for (int i=0;i<res.getLength();i++){
				list.add(res.item(i).getTextContent());
			}
			return list.toArray(new String[list.size()]);
		}catch (Exception e) {  System.out.println(e.toString() + " " + e.getCause()); return null;}  

	} 
}
