/*
 * Tracks whether its two parent elements are incident and labels the result. createElements resets
 * the state and makes one marker child; each later update adds an observation, and toString turns
 * the state into a translated message naming the point and the line.
 */
package app.construction;

import de.telnetec.geometry.PGElement;

import java.util.StringTokenizer;

public class IncidenceStatement extends Statement
{
	public void update() {
		boolean both = !(parents[0].isUndefined() || parents[1].isUndefined());
		// sure only ever turns on: once both parents were defined in one update, it stays true.
		sure |= both;
		// The flag is AND-ed, so one non-incident observation keeps it false until createElements
		// runs again.
		if (both) {
			incident = incident && parents[0].isIncidentWith(parents[1]);
		}
	}

	public PGElement[] createElements() {
		children = new PGElement[1];
		children[0] = new IncidenceMarker();
		sure = false;
		children[0].algorithm = this;
		incident = true;
		return children;
	}

	public void applyConstruction(ElementFactory factory) {
		setParents(factory.createElements());
	}

	public String toString() {
		String desc;
		if (!sure) {
			desc = "unsureI";
		} else if (incident) {
			desc = "incident";
		} else {
			desc = "notincident";
		}
		return formatLabel(desc);
	}

	/**
	 * Matches regardless of parent order, so (p, l) equals (l, p).
	 */
	public boolean equals(Object o) {
		Statement s = (Statement) o;
		return (s.parents[0].equals(parents[0]) && s.parents[1]
				.equals(parents[1]))
				|| (s.parents[0].equals(parents[1]) && s.parents[1]
						.equals(parents[0]));
	}

	// replaces $POINT and $LINE in the translated template
	private String formatLabel(String templateKey) {

		PGElement point;
		PGElement line;
		// A PhysicalElement in parents[0] is taken as the point; otherwise parents[1] is.
		if (parents[0] instanceof PhysicalElement) {
			point = parents[0];
			line = parents[1];
		} else {
			point = parents[1];
			line = parents[0];
		}

		String template = Messages.translateKey(templateKey);

		// Delimiters come back as tokens so spaces and punctuation survive; a placeholder is
		// replaced only when it forms a whole token, as in "$POINT,".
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
