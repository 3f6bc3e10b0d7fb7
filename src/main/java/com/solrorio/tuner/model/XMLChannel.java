/*
 * Represents one EPG channel entry with id, display name and icon, and offers two comparators for
 * sorting channel lists by name or by id.
 */
package com.solrorio.tuner.model;

import java.io.Serializable;
import java.util.Comparator;

//------------------------- CHANNEL -----------------------------

public class XMLChannel implements Serializable
{
	/**
	 * A fixed id stops Java serialization from computing one from the class shape.
	 */
	public static final long serialVersionUID = 4037760608294286048L;

	public String displayName;
	public String icon;
	public String id;

	/**
	 * Orders by display name ignoring case by upper-casing both sides with the default locale, so
	 * "abc" and "ABC" compare equal; a null name throws NullPointerException.
	 */
	public static Comparator<XMLChannel> DisplayNameComparator = new Comparator<XMLChannel>() {
		@Override
		public int compare(XMLChannel channel, XMLChannel channel1) {
			return channel.getDisplayName().toUpperCase().compareTo(channel1.getDisplayName().toUpperCase());
		}
	};

	/**
	 * Orders ids by exact String order, so "B" sorts before "a".
	 */
	public static Comparator<XMLChannel> EpgIdComparator = new Comparator<XMLChannel>() {
		@Override
		public int compare(XMLChannel channel, XMLChannel channel1) {
			return channel.getId().compareTo(channel1.getId());
		}
	};

	public XMLChannel(String id, String displayName, String icon) {
		this.id = id;
		this.displayName = displayName;
		this.icon = icon;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public int getHashCode()
	{
		return id.hashCode();
	}

	public String getIcon()
	{
		return icon;
	}

	public String getId()
	{
		return id;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("XMLChannel [id=");
		sb.append(id).append(", displayName=").append(displayName);
		sb.append("]");
		return sb.toString();
	}
}
