/*
 * Stand-in for the framework's data field (com.ibm.dse.base.DataField): a
 * named element that holds one value (null while it is empty).
 */
package com.ibm.dse.base;

public class DataField extends DataElement
{
	private Object value;

	public DataField()
	{
	}

	public DataField(String name, Object value)
	{
		setName(name);
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	/** The text of the value ("" while it is empty). */
	public String toString()
	{
		return value == null ? "" : value.toString();
	}
}
