package lordania.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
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

	private static EPackage metamodel;
	private static List<EObject> objects;

	@BeforeClass
	public static void runBootstrap() throws Exception {
		ExampleDatabase.loadMySQL();
		Bootstrap.main(new String[] { "localhost", "university", "root", "" });
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		metamodel = (EPackage) rs.getResource(URI.createFileURI(new File("bootstrap/university.ecore").getAbsolutePath()), true)
				.getContents().get(0);
		rs.getPackageRegistry().put(metamodel.getNsURI(), metamodel);
		Resource model = rs.getResource(URI.createFileURI(new File("bootstrap/university.xmi").getAbsolutePath()), true);
		objects = model.getContents();
	}

	private static EObject find(String eClass, String email) {
		for (EObject o : objects) {
			if (o.eClass().getName().equals(eClass) && email.equals(o.eGet(o.eClass().getEStructuralFeature("EMAIL"))))
				return o;
		}
		return null;
	}

	@Test
	public void writesOneClassATableAndOneObjectARow() {
		assertEquals(5, metamodel.getEClassifiers().size());
		assertEquals(15, objects.size());
		assertEquals("Ana", find("PERSON", "ana@um.es").eGet(find("PERSON", "ana@um.es").eClass().getEStructuralFeature("NAME")));
	}

	@Test
	public void mapsSqlTypesToEcoreTypes() {
		EClass person = (EClass) metamodel.getEClassifier("PERSON");
		assertEquals("ELong", person.getEStructuralFeature("AGE").getEType().getName());
		assertEquals("EString", person.getEStructuralFeature("HOMEPAGE").getEType().getName());
		assertEquals(45L, find("PERSON", "ana@um.es").eGet(person.getEStructuralFeature("AGE")));
	}

	@Test
	public void allKeyTableWithOneForeignKeyBecomesMultiValuedAttribute() {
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
		assertEquals(List.of(find("LECTURER", "ana@um.es")), juan.eGet(advisor));
		assertEquals(List.of(find("PERSON", "juan@um.es")), juan.eGet(person));
		assertTrue(((List<?>) find("STUDENT", "rosa@um.es").eGet(advisor)).contains(find("LECTURER", "luis@um.es")));
	}
}
