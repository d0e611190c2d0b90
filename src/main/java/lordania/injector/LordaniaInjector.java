/*
 * Turns a source file into an abstract syntax model, then reads that model back as a Definition.
 * The file is parsed into a concrete syntax tree. A Gra2MoL view is parsed from the path given to
 * the constructor. Both go to Gra2MoLInterpreter along with the metamodel path and package. The
 * interpreter's Model is saved through ModelManager and then reloaded with EMF as a Definition. On
 * reload, each rule's from-element is rewritten. Static helpers also save a Definition or a
 * ViewDefinition back to an ".ecore" file.
 */
package lordania.injector;

import gts.modernization.interpreter.Gra2MoLInterpreter;
import gts.modernization.model.CST.Element;
import gts.modernization.model.CST.Node;
import gts.modernization.model.Gra2MoL.Core.ViewDefinition;
import gts.modernization.parser.gra2mol.Gra2MoLLexer;
import gts.modernization.parser.gra2mol.Gra2MoLParser;

import java.io.IOException;

import org.antlr.runtime.ANTLRFileStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.CommonTokenStream;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.gmt.modisco.core.modeling.Model;

import lordania.core.Definition;
import lordania.core.FromPart;
import lordania.core.Rule;
import lordania.core.impl.CorePackageImpl;
import lordania.expression.impl.ExpressionPackageImpl;
import lordania.modelmanager.ModelManager;
import lordania.query.impl.QueryPackageImpl;

public class LordaniaInjector {
	
	/**
	 * Set only by the constructor. The view is re-parsed from this path on every
	 * injectAbstractSyntax call.
	 */
	private String g2mPath = null;
	
	public static void main(String[] args) {
		// Uses fixed paths relative to the working directory, then writes the reloaded Definition
		// a second time, to lordaniaModel.ecore.
		LordaniaInjector injector = new LordaniaInjector("./syntax/src/extractAS.g2m");
		Definition def = injector.injectAbstractSyntax("./syntax/src/catalog.db2m", "./syntax/src/lordania.ecore", "lordania", "./syntax/src/lordaniaModel.ecore");
		LordaniaInjector.saveSchemaModel("lordaniaModel.ecore", def);
	}
	
	public LordaniaInjector(String g2mPath) {
		this.g2mPath = g2mPath;
	}
	
	/**
	 * The steps depend on each other in order. The returned Definition is re-read from resultPath,
	 * so it carries the rewritten from-elements rather than the interpreter's own objects. It is
	 * null if that reload fails.
	 */
	public Definition injectAbstractSyntax(String csPath, String asPath, String mmPackage, String resultPath) {
		Element e = this.injectCSTModel(csPath);
		ViewDefinition view = LordaniaInjector.loadView(g2mPath);
		Gra2MoLInterpreter interpreter = new Gra2MoLInterpreter(e, view, asPath, mmPackage);
		Model lordaniaModel = interpreter.execute();
		LordaniaInjector.saveAbstractSyntax(resultPath, lordaniaModel, asPath, mmPackage);
		Definition def = LordaniaInjector.loadSchemaModel(resultPath);
		return def;
	}
	
	// Replaces the first "::" separator with "."
	private static String fixFromPart(String fromPart) {
		String result = fromPart;
		int index = fromPart.indexOf("::");
		// Example: "Table::Column::x" has index 5 and becomes "Table.Column::x". A string with no
		// "::" (index -1) or starting with "::" (index 0) is returned unchanged.
		if(index > 0) {
			result = fromPart.substring(0, index)+"."+(fromPart.substring(index+2, fromPart.length()));
		}
		
		return result;
	}
	
	public static Definition loadSchemaModel(String path) {
		// Creates the ResourceSet
		ResourceSet rs = new ResourceSetImpl();
		// The ".ecore" factory must be registered, and all three lordania namespace URIs mapped to
		// their packages, before getResource. Otherwise the file's elements cannot be resolved to
		// the core, expression and query classes.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
		rs.getPackageRegistry().put(ExpressionPackageImpl.eNS_URI, ExpressionPackageImpl.eINSTANCE);
		rs.getPackageRegistry().put(CorePackageImpl.eNS_URI, CorePackageImpl.eINSTANCE);
		rs.getPackageRegistry().put(QueryPackageImpl.eNS_URI, QueryPackageImpl.eINSTANCE);
		// Creates the Resource
		Resource r = rs.getResource(URI.createFileURI(path), true);
		// Any load failure, including an empty resource where get(0) throws, is only printed and
		// leaves def null.
		Definition def = null;
		try {
			r.load(null);
			def =(Definition)r.getContents().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(def != null) {
			// Each FromPart is changed in place, and setFrom stores that same object back on its
			// rule.
			for(Rule rule : def.getRules()) {
				FromPart fp = rule.getFrom();
				String fixedFromPart = LordaniaInjector.fixFromPart(fp.getFromElement());
				fp.setFromElement(fixedFromPart);
				rule.setFrom(fp);
			}
		}
		return def;
	}
	
	
	/**
	 * Registers the same factory and the same three packages as loadSchemaModel, so the written
	 * file can be read back by it. A failed save is only printed, and the caller is not told.
	 */
	public static void saveSchemaModel(String path, Definition def) {
		// Creates the ResourceSet
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
		rs.getPackageRegistry().put(ExpressionPackageImpl.eNS_URI, ExpressionPackageImpl.eINSTANCE);
		rs.getPackageRegistry().put(CorePackageImpl.eNS_URI, CorePackageImpl.eINSTANCE);
		rs.getPackageRegistry().put(QueryPackageImpl.eNS_URI, QueryPackageImpl.eINSTANCE);
		Resource r = rs.createResource(URI.createFileURI(path));
		try {
			r.getContents().add(def);
		// save it to the xml!
			r.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ModelManager is built from the same metamodel path and package that the interpreter was
	 * given.
	 */
	public static void saveAbstractSyntax(String path, Model model, String asPath, String mmPackage) {
		ModelManager modelManager = new ModelManager(asPath, mmPackage);
		modelManager.save(model, path);
	}
	
	public static ViewDefinition loadView(String path) {
		try {
			// Parsing starts at the viewDefinition rule. Any lexer, parser or I/O exception is
			// rethrown as a RuntimeException that keeps the original cause.
			CharStream input = new ANTLRFileStream(path);
			Gra2MoLLexer lex = new Gra2MoLLexer(input);
			CommonTokenStream tokens = new CommonTokenStream(lex);
			Gra2MoLParser parser = new Gra2MoLParser(tokens);
			Gra2MoLParser.viewDefinition_return r = parser.viewDefinition();
			return r.viewReturn;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	public static void saveView(String path, ViewDefinition view) {
		// Creates the ResourceSet
		ResourceSet rs = new ResourceSetImpl();
		// Only the ".ecore" factory is registered here; none of the lordania packages are.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("ecore", new EcoreResourceFactoryImpl());
		Resource r = rs.createResource(URI.createFileURI(path));
		try {
			r.getContents().add(view);
		// save it to the xml!
			r.save(null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any lexer, parser or I/O exception is thrown to the caller.
	 */
	private Node injectCSTModel(String path) {
		try {
			CharStream input = new ANTLRFileStream(path);
			LordaNiaLexer lex = new LordaNiaLexer(input);
			CommonTokenStream tokens = new CommonTokenStream(lex);
			LordaNiaParser parser = new LordaNiaParser(tokens);
			// Parsing starts at the definition rule, and the root node it returns is the tree that
			// injectAbstractSyntax gives to the interpreter.
			LordaNiaParser.definition_return r = parser.definition();
			return r.returnNode;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
}
