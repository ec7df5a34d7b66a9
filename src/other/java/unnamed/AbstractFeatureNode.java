/*
 * Base for parsed SVG elements that keep child nodes, feature-condition sets and a name. Children
 * are appended in the order addChild is called and returned as the same live list. The feature
 * sets and the name are stored exactly as handed in, with no copying or merging.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractFeatureNode extends ElementBase implements ActionInterface, ConditionalElement {
    /**
     * The same list object is returned by getChildren, so changes made through either side are
     * seen by both.
     */
    public List children = new ArrayList();

    @Override
    public final List getChildren() {
        return children;
    }

    @Override
    public final Set getSupportedFeatures() {
        // Returns null rather than an empty set, so callers must check for null.
        return null;
    }

    @Override
    public void addChild(ActionContext actionContext) throws SvgParseException {
        children.add(actionContext);
    }
    public Set optionalFeatures = null;
    public Set disabledFeatures = null;
    public Set requiredFeatures = null;
    public String name = null;

    @Override
    public final void setOptionalFeatures(HashSet hashSet) {
        optionalFeatures = hashSet;
    }

    @Override
    public final void setDisabledFeatures(HashSet hashSet) {
        disabledFeatures = hashSet;
    }

    @Override
    public final void setRequiredFeatures(HashSet hashSet) {
        requiredFeatures = hashSet;
    }

    @Override
    public final void setName(String string) {
        name = string;
    }

    @Override
    public final Set getOptionalFeatures() {
        return optionalFeatures;
    }

    @Override
    public final Set getDisabledFeatures() {
        return disabledFeatures;
    }

    @Override
    public final Set getRequiredFeatures() {
        return requiredFeatures;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final void ignoreFeatures(HashSet hashSet) {
    }
}
