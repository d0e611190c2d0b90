/*
 * Runs the launcher once over the example catalog against a freshly loaded MySQL database. The
 * resulting XMI is read back as a flat list of objects that each test searches by class name and
 * feature value. The get, all and find helpers read features reflectively, so the tests need no
 * generated university classes. The final test runs the launcher a second time with debug off and
 * compares the trace file and the object count.
 */
package lordania.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import lordania.ExampleDatabase;
import lordania.dbmanager.DBManager;

/**
 * Runs the university example (syntax/src/catalog.db2m) through the launcher, as the Ant task does,
 * and reads the saved model back.
 */
public class LordaNiaLauncherTest {

	private static List<EObject> objects;

	/**
	 * Public so that other tests can build the same MySQL configuration and change only the result
	 * path or other settings.
	 */
	public static LordaNiaConfiguration exampleConfiguration(String resultPath) {
		LordaNiaConfiguration config = new LordaNiaConfiguration();
		config.setCsPath("syntax/src/catalog.db2m");
		config.setMetamodelPath("metamodels/university.ecore");
		config.setMetamodelPrefix("university");
		config.setDbType(DBManager.DBManagerTypes.MYSQL);
		config.setHost("localhost");
		config.setDatabase("university");
		config.setUser("root");
		config.setPassword("");
		config.setResultPath(resultPath);
		return config;
	}

	public static List<EObject> load(String path) {
		ResourceSet rs = new ResourceSetImpl();
		// Maps every file extension to the XMI factory, so both the .ecore and the .xmi file load
		// as XMI.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		// The metamodel is loaded and registered under its namespace URI before the model is read.
		// Without this, the model's objects could not be resolved to university classes.
		EPackage metamodel = (EPackage) rs.getResource(URI.createFileURI(new File("metamodels/university.ecore").getAbsolutePath()), true)
				.getContents().get(0);
		rs.getPackageRegistry().put(metamodel.getNsURI(), metamodel);
		return rs.getResource(URI.createFileURI(new File(path).getAbsolutePath()), true).getContents();
	}

	@BeforeClass
	public static void launch() throws Exception {
		ExampleDatabase.loadMySQL();
		// Deleting debug.txt before the launch makes sure that the trace checked later comes from
		// this run only.
		new File("debug.txt").delete();
		new LordaNiaLauncher(exampleConfiguration("target/university-mysql.xmi")).launch();
		objects = load("target/university-mysql.xmi");
	}

	static Object get(EObject object, String feature) {
		return object.eGet(object.eClass().getEStructuralFeature(feature));
	}

	/**
	 * Matches the exact class name, so instances of subclasses are not included.
	 */
	private static List<EObject> all(String eClass) {
		List<EObject> result = new ArrayList<EObject>();
		for (EObject o : objects) {
			if (o.eClass().getName().equals(eClass))
				result.add(o);
		}
		return result;
	}

	/**
	 * Returns the first object whose feature equals the value, or null. Calling equals on the
	 * argument keeps unset features from throwing.
	 */
	private static EObject find(String eClass, String feature, String value) {
		for (EObject o : all(eClass)) {
			if (value.equals(get(o, feature)))
				return o;
		}
		return null;
	}

	@Test
	public void topRulesRunOnTheirRowsAndNormalRulesWhenReferenced() {
		assertEquals(3, all("Student").size());
		assertEquals(2, all("Lecturer").size());
		assertEquals(3, all("Subject").size());
		assertEquals(1, all("Address").size());
		// No rule in the catalog creates Person objects directly here. Lecturers and students
		// appear only as their own classes.
		assertEquals(0, all("Person").size());
		assertEquals("Gran Via 1", get(all("Address").get(0), "street"));
	}

	@Test
	public void attributesTakeConvertedValuesAndAllOfThemWhenManyValued() {
		EObject eva = find("Student", "email", "eva@um.es");
		assertEquals("Eva", get(eva, "name"));
		// Values are converted to the attribute's type: age is the Integer 21, and a many-valued
		// attribute holds a list.
		assertEquals(21, get(eva, "age"));
		assertEquals(List.of("600111", "600222"), get(eva, "phones"));
		// registrations holds a number, 2, not a list of rows.
		assertEquals(2, get(eva, "registrations"));
		assertEquals("Murcia", get(eva, "city"));
		assertEquals(List.of("Hobbies", "Sports"), get(eva, "sections"));
		EObject ana = find("Lecturer", "email", "ana@um.es");
		assertEquals("Ana", get(ana, "fullName"));
		assertEquals("B-12", get(ana, "office"));
		assertEquals("A-3", get(find("Lecturer", "email", "luis@um.es"), "room"));
		assertEquals(List.of(4, 6), get(ana, "credits"));
		EObject db = find("Subject", "code", "DB");
		assertEquals(60, get(db, "hours"));
		assertEquals("DB SUBJECT", get(db, "label"));
		assertEquals(List.of("Murcia", "Lorca"), get(all("Address").get(0), "others"));
	}

	@Test
	public void referencesReuseTheObjectMadeForTheSameRuleAndRow() {
		EObject ana = find("Lecturer", "email", "ana@um.es");
		// assertSame checks that both students point at the same Lecturer object, not at two equal
		// copies.
		assertSame(ana, get(find("Student", "email", "eva@um.es"), "advisor"));
		assertSame(ana, get(find("Student", "email", "juan@um.es"), "advisor"));
		// Subject.teacher is typed Person: the rule to Lecturer, a subtype, serves it
		assertSame(ana, get(find("Subject", "code", "DB"), "teacher"));
		List<?> subjects = (List<?>) get(find("Student", "email", "eva@um.es"), "subjects");
		assertEquals(2, subjects.size());
		assertTrue(((List<?>) get(find("Student", "email", "juan@um.es"), "subjects")).contains(find("Subject", "code", "DB")));
	}

	@Test
	public void ifRunsItsMappingsOrItsElseAsTheDataSays() {
		assertEquals("full-time", get(find("Student", "email", "eva@um.es"), "kind"));
		assertEquals("part-time", get(find("Student", "email", "juan@um.es"), "kind"));
		assertEquals(Boolean.TRUE, get(find("Subject", "code", "ALG"), "heavy"));
		assertEquals(Boolean.FALSE, get(find("Subject", "code", "MDE"), "heavy"));
		assertEquals("new", get(find("Subject", "code", "MDE"), "note"));
		assertEquals("core", get(find("Subject", "code", "DB"), "note"));
		// room is set for luis but left unset, and so null, for ana.
		assertNull(get(find("Lecturer", "email", "ana@um.es"), "room"));
	}

	@Test
	public void theTraceGoesToDebugTxtOnlyWhileDebugIsOn() throws Exception {
		// The first launch ran with debug on, so its trace must contain the line for the lecturers
		// rule.
		assertTrue(new String(Files.readAllBytes(Paths.get("debug.txt"))).contains("Rule lecturers on TABLE:university.LECTURER"));
		new File("debug.txt").delete();
		LordaNiaConfiguration quiet = exampleConfiguration("target/university-quiet.xmi");
		quiet.setDebug(false);
		try {
			new LordaNiaLauncher(quiet).launch();
		} finally {
			// The debugger's quiet flag is static, so it is reset in finally to keep the quiet run
			// from silencing later launches.
			LordaNiaDebugger.setQuiet(false);
		}
		assertFalse(new File("debug.txt").exists());
		// The quiet run must produce as many top-level objects as the traced run.
		assertEquals(objects.size(), load("target/university-quiet.xmi").size());
	}
}
