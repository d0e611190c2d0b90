/*
 * Checks the Ecore metamodel and the XMI model that Bootstrap writes for a MySQL schema. The class
 * setup loads the university example and runs Bootstrap on it once. It then reads
 * bootstrap/university.ecore and .xmi into static fields that the first five tests only read.
 * Those tests check how tables, key-only tables, foreign keys and SQL types came out. The last
 * test creates its own small database, runs Bootstrap on it and reads the result with the same
 * loader.
 */
package lordania.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Test;

import lordania.ExampleDatabase;

/**
 * Runs Bootstrap once on the university example and reads back what it wrote.
 */
public class BootstrapTest {

	/**
	 * Taken from the class of the first loaded object, so setup relies on Bootstrap writing at
	 * least one object.
	 */
	private static EPackage metamodel;
	private static List<EObject> objects;

	/**
	 * Runs once before any test; every test except the last reads the files this writes.
	 */
	@BeforeClass
	public static void runBootstrap() throws Exception {
		ExampleDatabase.loadMySQL();
		Bootstrap.main(new String[] { "localhost", "university", "root", "" });
		objects = load("university");
		metamodel = objects.get(0).eClass().getEPackage();
	}

	/** The objects of bootstrap/<schema>.xmi, read against bootstrap/<schema>.ecore. */
	private static List<EObject> load(String schema) {
		ResourceSet rs = new ResourceSetImpl();
		// The "*" key sends every extension, both .ecore and .xmi, through the XMI factory.
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		EPackage ePackage = (EPackage) rs.getResource(URI.createFileURI(new File("bootstrap/" + schema + ".ecore").getAbsolutePath()), true)
				.getContents().get(0);
		// Registering the package under its namespace URI before loading the model lets the
		// model's objects resolve their classes to this package.
		rs.getPackageRegistry().put(ePackage.getNsURI(), ePackage);
		Resource model = rs.getResource(URI.createFileURI(new File("bootstrap/" + schema + ".xmi").getAbsolutePath()), true);
		return model.getContents();
	}

	/**
	 * Returns the first object of the named class whose EMAIL value equals the given address, or
	 * null.
	 */
	private static EObject find(String eClass, String email) {
		for (EObject o : objects) {
			if (o.eClass().getName().equals(eClass) && email.equals(o.eGet(o.eClass().getEStructuralFeature("EMAIL"))))
				return o;
		}
		return null;
	}

	@Test
	public void writesOneClassATableAndOneObjectARow() {
		// Expected counts for the university schema: one class per remaining table and one object
		// per row.
		assertEquals(5, metamodel.getEClassifiers().size());
		assertEquals(15, objects.size());
		assertEquals("Ana", find("PERSON", "ana@um.es").eGet(find("PERSON", "ana@um.es").eClass().getEStructuralFeature("NAME")));
	}

	@Test
	public void mapsSqlTypesToEcoreTypes() {
		EClass person = (EClass) metamodel.getEClassifier("PERSON");
		assertEquals("ELong", person.getEStructuralFeature("AGE").getEType().getName());
		assertEquals("EString", person.getEStructuralFeature("HOMEPAGE").getEType().getName());
		// AGE comes back as a Long, matching its ELong type.
		assertEquals(45L, find("PERSON", "ana@um.es").eGet(person.getEStructuralFeature("AGE")));
	}

	@Test
	public void allKeyTableWithOneForeignKeyBecomesMultiValuedAttribute() {
		// PHONE has no class; its rows appear instead as the many-valued multi_APHONE attribute of
		// STUDENT, whose upper bound of -1 means unbounded in Ecore.
		assertNull(metamodel.getEClassifier("PHONE"));
		EClass student = (EClass) metamodel.getEClassifier("STUDENT");
		EStructuralFeature phones = student.getEStructuralFeature("multi_APHONE");
		assertEquals(-1, phones.getUpperBound());
		assertEquals(List.of("600111", "600222"), find("STUDENT", "eva@um.es").eGet(phones));
	}

	@Test
	public void allKeyTableWithTwoForeignKeysBecomesPairOfReferences() {
		assertNull(metamodel.getEClassifier("REGISTRATION"));
		EClass student = (EClass) metamodel.getEClassifier("STUDENT");
		EClass subject = (EClass) metamodel.getEClassifier("SUBJECT");
		// Reference names follow ref_<table>.<column>_<target table>.<target column>, here for
		// each side of REGISTRATION.
		EReference toSubjects = (EReference) student.getEStructuralFeature("ref_STUDENT.ASTUDENT_SUBJECT.CODE");
		EReference toStudents = (EReference) subject.getEStructuralFeature("ref_SUBJECT.ASUBJECT_STUDENT.EMAIL");
		assertEquals(subject, toSubjects.getEType());
		assertEquals(student, toStudents.getEType());
		assertEquals(2, ((List<?>) find("STUDENT", "eva@um.es").eGet(toSubjects)).size());
	}

	@Test
	public void foreignKeyColumnBecomesReferenceToTheReferencedRow() {
		EClass student = (EClass) metamodel.getEClassifier("STUDENT");
		EReference advisor = (EReference) student.getEStructuralFeature("ref_STUDENT.ADVISOR_LECTURER.EMAIL");
		EReference person = (EReference) student.getEStructuralFeature("ref_STUDENT.EMAIL_PERSON.EMAIL");
		assertNotNull(advisor);
		EObject juan = find("STUDENT", "juan@um.es");
		// Even a single foreign key value is read back as a list holding the one target object.
		assertEquals(List.of(find("LECTURER", "ana@um.es")), juan.eGet(advisor));
		assertEquals(List.of(find("PERSON", "juan@um.es")), juan.eGet(person));
		assertTrue(((List<?>) find("STUDENT", "rosa@um.es").eGet(advisor)).contains(find("LECTURER", "luis@um.es")));
	}

	@Test
	public void rowsSharingTheFirstKeyColumnAndBinaryValuesKeepTheirData() throws Exception {
		// Builds a separate database. MARK has two rows that share the first key column STUDENT
		// and differ only in YEAR. DOC keeps a supplementary character in a BLOB, which is why the
		// database uses utf8mb4.
		try (Connection conn = DriverManager.getConnection("jdbc:mysql://localhost:3306/?allowMultiQueries=true", "root", "");
				Statement st = conn.createStatement()) {
			st.execute("DROP DATABASE IF EXISTS bootstrapcheck; CREATE DATABASE bootstrapcheck CHARACTER SET utf8mb4; USE bootstrapcheck;"
					+ " CREATE TABLE MARK (STUDENT VARCHAR(20) NOT NULL, YEAR INT NOT NULL, GRADE INT, PRIMARY KEY (STUDENT, YEAR));"
					+ " INSERT INTO MARK VALUES ('eva', 2020, 7), ('eva', 2021, 9);"
					+ " CREATE TABLE DOC (ID INT NOT NULL PRIMARY KEY, BODY BLOB); INSERT INTO DOC VALUES (1, 'smile \uD83D\uDE00 ok');");
		}
		Bootstrap.main(new String[] { "localhost", "bootstrapcheck", "root", "" });
		List<Object> grades = new ArrayList<Object>();
		Object body = null;
		// Only MARK and DOC exist in this database, so any object that is not a MARK is taken as
		// the DOC row.
		for (EObject o : load("bootstrapcheck")) {
			if (o.eClass().getName().equals("MARK"))
				grades.add(o.eGet(o.eClass().getEStructuralFeature("GRADE")));
			else
				body = o.eGet(o.eClass().getEStructuralFeature("BODY"));
		}
		// Both grades must survive, in insertion order and as Longs; rows told apart by the first
		// key column alone would leave only one.
		assertEquals(List.of(7L, 9L), grades);
		assertEquals("smile \uD83D\uDE00 ok", body);
	}
}
