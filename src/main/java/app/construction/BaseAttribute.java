package app.construction;

public abstract class BaseAttribute implements KeyedAttribute {
	public AttributeHolder owner;
	/**
	 * The attribute is removed from elem before being added, so assigning the same owner again
	 * does not add it twice.
	 * It leaves its previous owner first, and null detaches it.
	 */
	public void setOwner(AttributeHolder elem) {
		if(owner != null)
			owner.removeAttribute(this);
		if(elem != null)
			elem.removeAttribute(this);
		owner = elem;
		if(owner != null)
			owner.addAttribute(this);
	}

	public boolean equals(Object o) {
		// Equality depends only on the key, not on the class. o must be a KeyedAttribute, or the
		// cast fails.
		return getKey().equals( ((KeyedAttribute)o).getKey() );
	}

	public abstract String getKey();
	public abstract void visitNodes(StrokePt visitor);
	public abstract void writeNodes(NodeWriter writer); 

}
