package com.norvirex.Modal;

/**
 * A DataObject as ExpandableDataAdapter's constructor names it for its child rows.
 */
public class DataObjectEx extends DataObject {
}
