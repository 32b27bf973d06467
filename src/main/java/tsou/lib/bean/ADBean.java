/*
 * One banner ad parsed from JSON: its title and the path of its image.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ADBean extends TsouBean {

	private String title, logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
