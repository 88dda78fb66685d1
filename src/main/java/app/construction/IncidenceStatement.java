package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.StringTokenizer;

public class IncidenceStatement extends Statement
{
	public void update() {
		// Incidence is tested only when both endpoints are defined; sure, once true, stays true.
		boolean both = !(endpoints[0].isUndefined() || endpoints[1].isUndefined());
		sure |= both;
		// The flag is AND-ed, so one non-incident observation keeps it false until initElements
		// runs again.
		if (both) {
			((IncidenceMarker) elements[0]).state.incident =
					((IncidenceMarker) elements[0]).state.incident
							&& endpoints[0].isIncidentWith(endpoints[1]);
		}
	}

	public PGElement[] initElements() {
		elements = new PGElement[1];
		elements[0] = new IncidenceMarker();
		sure = false;
		elements[0].owner = this;
		((IncidenceMarker) elements[0]).state.incident = true;
		return elements;
	}

	public void handleEvent(ElementFactory factory) {
		setElements(factory.createElements());
	}

	public String toString() {
		String desc;
		if (!sure) {
			desc = "unsureI";
		} else if (((IncidenceMarker) elements[0]).state.incident) {
			desc = "incident";
		} else {
			desc = "notincident";
		}
		return formatLabel(desc);
	}

	public boolean equals(Object o) {
		Statement s = (Statement) o;
		return (s.endpoints[0].equals(endpoints[0]) && s.endpoints[1]
				.equals(endpoints[1]))
				|| (s.endpoints[0].equals(endpoints[1]) && s.endpoints[1]
						.equals(endpoints[0]));
	}

	// replaces $POINT and $LINE in the translated template
	private String formatLabel(String templateKey) {

		PGElement point;
		PGElement line;
		// A PhysicalElement in endpoints[0] is taken as the point; otherwise endpoints[1] is.
		if (endpoints[0] instanceof PhysicalElement) {
			point = endpoints[0];
			line = endpoints[1];
		} else {
			point = endpoints[1];
			line = endpoints[0];
		}

		String template = Messages.get(templateKey);

		StringTokenizer st =
				new StringTokenizer(template, " .,!?", true);
		StringBuffer b = new StringBuffer(template.length() + 20);

		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals("$POINT")) {
				token = point.toString();
			} else if (token.equals("$LINE")) {
				token = line.toString();
			}
			b.append(token);
		}
		return b.toString();
	}
}
