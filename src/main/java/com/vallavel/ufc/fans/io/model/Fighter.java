/*
 * Holds one fighter's profile and record. Wins, losses and draws are primitive ints, so an unset
 * count reads as 0, while the rank fields stay strings.
 */
package com.vallavel.ufc.fans.io.model;

public class Fighter {
	public long id;
	public String thumbnail;
	public String first_name;
	public String last_name;
	public String profile_image;
	public String created;
	public int wins;
	public int losses;
	public int draws;
	public String belt_thumbnail;
	public boolean title_holder;
	public int computer_rank;
	public String last_modified;
	public String pound_for_pound_rank;
	public String rank;
	public String weight_class;
	public String url_name;
	public long statid;
	
	public Fighter() {
		
	}
}
