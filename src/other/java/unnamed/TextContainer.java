package unnamed;

/**
 * Base class for text content elements; only text children may be added to it.
 */
public abstract class TextContainer extends AbstractFeatureNode {

	@Override
	public final void addChild(ActionContext elem) throws SvgParseException {
		// A non-text child throws instead of being skipped, naming the offending element.
		if (elem instanceof TextChild) {
			children.add(elem);
		} else {
			throw new SvgParseException("Text content elements cannot contain "+elem+" elements.");
		}
	}

}
