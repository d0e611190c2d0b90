/*
 * Stand-in for Gra2MoL's interpreter (Gra2MoL is served by no registry), written from LordaNia's
 * callers: runs a view definition over a concrete syntax tree and builds the model as EMF objects
 * of the metamodel loaded from metamodelPath. The first rule applies to the root of the tree. A
 * binding to an attribute takes the text of the nodes that its query collects; a binding to a
 * reference maps each collected node by the rule from that node's kind to a subtype of the
 * reference's type, and nodes that no such rule maps are passed over. A node is mapped once per rule.
 */
package gts.modernization.interpreter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;
import org.eclipse.gmt.modisco.core.modeling.Model;

import gts.modernization.model.CST.Element;
import gts.modernization.model.CST.Node;
import gts.modernization.model.Gra2MoL.Core.Mapping;
import gts.modernization.model.Gra2MoL.Core.Query;
import gts.modernization.model.Gra2MoL.Core.QueryOperation;
import gts.modernization.model.Gra2MoL.Core.Rule;
import gts.modernization.model.Gra2MoL.Core.ViewDefinition;

public class Gra2MoLInterpreter {

	private Element root;
	private ViewDefinition view;
	private EPackage metamodel;
	private Map<Element, Map<Rule, EObject>> mapped = new IdentityHashMap<Element, Map<Rule, EObject>>();

	public Gra2MoLInterpreter(Element root, ViewDefinition view, String metamodelPath, String packageName) {
		this.root = root;
		this.view = view;
		ResourceSet rs = new ResourceSetImpl();
		rs.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new EcoreResourceFactoryImpl());
		EPackage loaded = (EPackage) rs.getResource(URI.createFileURI(metamodelPath), true).getContents().get(0);
		this.metamodel = findPackage(loaded, packageName);
	}

	public Model execute() {
		EObject top = apply(view.getRules().get(0), root);
		return new Model(Collections.singletonList(top));
	}

	private EObject apply(Rule rule, Element node) {
		Map<Rule, EObject> byRule = mapped.get(node);
		if (byRule == null) {
			byRule = new HashMap<Rule, EObject>();
			mapped.put(node, byRule);
		}
		EObject object = byRule.get(rule);
		if (object != null)
			return object;
		EClass eClass = findClass(rule.getTo());
		object = EcoreUtil.create(eClass);
		byRule.put(rule, object);
		for (Mapping mapping : rule.getMappings()) {
			EStructuralFeature feature = eClass.getEStructuralFeature(mapping.getFeature());
			if (feature == null)
				throw new IllegalArgumentException("No feature " + mapping.getFeature() + " in " + eClass.getName());
			if (mapping.getLiteral() != null) {
				set(object, feature, EcoreUtil.createFromString((EDataType) feature.getEType(), mapping.getLiteral()));
				continue;
			}
			for (Element found : evaluate(rule.getQueries().get(mapping.getQuery()), node)) {
				if (feature instanceof EAttribute) {
					set(object, feature, EcoreUtil.createFromString((EDataType) feature.getEType(), found.getText()));
				} else {
					Rule target = findRule(found, ((EReference) feature).getEReferenceType());
					if (target != null)
						set(object, feature, apply(target, found));
				}
			}
		}
		return object;
	}

	@SuppressWarnings("unchecked")
	private void set(EObject object, EStructuralFeature feature, Object value) {
		if (feature.isMany())
			((List<Object>) object.eGet(feature)).add(value);
		else
			object.eSet(feature, value);
	}

	private List<Element> evaluate(Query query, Element from) {
		List<Element> current = Collections.singletonList(from);
		for (QueryOperation operation : query.getOperations()) {
			List<Element> next = new ArrayList<Element>();
			for (Element element : current)
				collect(element, operation, next);
			current = next;
		}
		return current;
	}

	private void collect(Element element, QueryOperation operation, List<Element> result) {
		if (!(element instanceof Node))
			return;
		for (Element child : ((Node) element).getChildren()) {
			if (operation.getKind().equals("*") || operation.getKind().equals(child.getKind()))
				result.add(child);
			if (operation.isDescendants())
				collect(child, operation, result);
		}
	}

	private Rule findRule(Element node, EClass type) {
		for (Rule rule : view.getRules()) {
			if (rule.getFrom().equals(node.getKind()) && type.isSuperTypeOf(findClass(rule.getTo())))
				return rule;
		}
		return null;
	}

	private EClass findClass(String name) {
		EPackage owner = metamodel;
		int index = name.indexOf("::");
		if (index > 0) {
			owner = findPackage(metamodel, name.substring(0, index));
			name = name.substring(index + 2);
		}
		EClass eClass = (owner == null) ? null : (EClass) owner.getEClassifier(name);
		if (eClass == null)
			throw new IllegalArgumentException("No metaclass " + name);
		return eClass;
	}

	private static EPackage findPackage(EPackage ePackage, String name) {
		if (ePackage.getName().equals(name))
			return ePackage;
		for (EPackage sub : ePackage.getESubpackages()) {
			EPackage found = findPackage(sub, name);
			if (found != null)
				return found;
		}
		return null;
	}
}
