/*
 * Holds one room's details as public fields: owner, times, music, style, a member list, three
 * packet slots and a Pk block.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class RoomInfoBean  implements Serializable{
	
	public String image_path,nickName,start_time,stop_time,music_name,style_name,playUrl;
	public String room_wallet,image_head,ranknumber,city,member_num,name,roomId,styleId,memberId;
	public int status,is_focus,storeId;
	public List<Members> members;
	public Packet1 packet1;
	public Packet2 packet2;
	public Packet3 packet3;
	public Pk pk;
	public class  Members implements Serializable{
		public String memberId,image_head;
	}
	/**
	 * Packet1 and Packet3 carry a long seconds value while Packet2 carries a long start_time; only
	 * Packet1 has a packet_type.
	 */
	public class  Packet1 implements Serializable{
		public int packet_type;
		public String packetId,num,amount;
		public long seconds;
	}
	public class  Packet2 implements Serializable{
		public String packetId,num,amount;
		public long start_time;
	}
	public class  Packet3 implements Serializable{
		public String packetId,num,amount;
		public long seconds;
	}
	public class  Pk implements Serializable{
		public String nickName,image_head,roomId1,roomId2;
		/**
		 * These are ints here, while RoomInfoBaseBean declares the same fields as strings.
		 */
		public int wallet1,wallet2;
		public long stop_time;
	}
}
