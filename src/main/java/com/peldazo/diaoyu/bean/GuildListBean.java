/*
 * A count plus a list of GuildList entries, each with a name, an id and an int is_in flag.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class GuildListBean implements Serializable {
  public int count;
   public List<GuildList> list;
   public class GuildList implements Serializable{
       public  String name;
       public String guildId;
       public int is_in;
   }
}
