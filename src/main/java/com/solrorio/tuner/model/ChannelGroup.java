/*
 * Describes one channel group: its name, the service it belongs to, the service type, a sort
 * position, and selected and adult flags. Each field carries a b_2 annotation whose string equals
 * the field name. Two groups are equal when their group name and service name match.
 * COMPARE_BY_ORDER sorts groups by groupOrder.
 */
package com.solrorio.tuner.model;

import d.f.e.d0.b_2;

import java.util.Comparator;

public class ChannelGroup {

    @b_2("isSelected")
    public boolean isSelected = false;

    @b_2("isAdult")
    public boolean isAdult = false;

    @b_2("groupName")
    public String groupName;

    @b_2("groupOrder")
    public int groupOrder;

    @b_2("ServiceName")
    public String ServiceName;

    @b_2("ServiceType")
    public String ServiceType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact same class, so a subclass instance never equals a ChannelGroup.
        if (obj == null || ChannelGroup.class != obj.getClass()) return false;

        ChannelGroup group = (ChannelGroup) obj;

        // This group's groupName and ServiceName must be non-null, or a NullPointerException is
        // thrown. The flags, order and type do not affect equality.
        if (!groupName.equals(group.groupName))
            return false;
        if (!ServiceName.equals(group.ServiceName))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the two fields that equals compares, treating null as 0, so equal groups hash
        // alike.
        int result = groupName != null ? groupName.hashCode() : 0;
        result = 31 * result + (ServiceName != null ? ServiceName.hashCode() : 0);
        return result;
    }

    /**
     * Sorts in ascending groupOrder by subtraction. For example, orders 2 and 5 give -3, so the
     * group with order 2 sorts first. Equal orders give 0.
     */
    public static Comparator<ChannelGroup> COMPARE_BY_ORDER = new Comparator<ChannelGroup>() {
        @Override
        public int compare(ChannelGroup one, ChannelGroup other) {
            return one.getGroupOrder() - other.getGroupOrder();
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public String getServiceType() {
        return ServiceType;
    }

    public void setServiceType(String serviceType) {
        ServiceType = serviceType;
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroupOrder(int groupOrder) {
        this.groupOrder = groupOrder;
    }

    public boolean isAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
