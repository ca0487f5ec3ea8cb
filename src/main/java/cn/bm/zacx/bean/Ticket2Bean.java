/*
 * Holds a nested record tree made of plain mutable objects. The top level carries code, error and
 * serialNumber strings plus a DataBean. DataBean carries paging numbers and a List of ListBean
 * entries; each entry may point to a CharteredPlanBean, which may in turn point to a LineDTOBean.
 * Every class has only private fields with a public getter and setter per field, and no
 * constructor, validation or derived value, so data goes in through setters and comes out through
 * getters unchanged. The nested classes are static, so each level can be built on its own and
 * joined to the others through setData, setList, setCharteredPlan and setLineDTO in any order.
 */
package cn.bm.zacx.bean;

import java.util.List;

/**
 * Top level of the tree. An instance starts with all four fields null because no constructor or
 * initializer sets them. There is no equals, hashCode or toString override, so two instances
 * holding identical values are unequal under equals and print as object identities.
 */
public class Ticket2Bean {

    /**
     * Held as any string with no check. Code and error are independent fields: setting one never
     * clears the other, so both may be non-null, or both null, at the same time.
     */
    private String code;
    /**
     * Stays null until setData runs, so a chained read such as getData().getList() throws
     * NullPointerException on an instance whose data was never set; check the first hop before
     * walking down the tree.
     */
    private DataBean data;
    private String error;
    /**
     * Kept verbatim with no format, length or uniqueness rule, and nothing compares it with any
     * other identifier in the tree.
     */
    private String serialNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Hands back the stored DataBean itself rather than a copy, so setters called on the result
     * change what this instance holds; for example, getData().setCount(5) followed by
     * getData().getCount() yields 5.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference it receives, null included. Passing null detaches the current DataBean,
     * and later changes the caller makes to the passed object stay visible here because both sides
     * share one instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Paging wrapper around the entry list. Static nesting lets code create it as new
     * Ticket2Bean.DataBean() with no enclosing Ticket2Bean and attach it later with setData. Its
     * fields are plain and unsynchronized, so writing to one instance from several threads needs
     * locking outside this class.
     */
    public static class DataBean {

        /**
         * Not computed from list: nothing recounts entries, so count may read 25 while list holds
         * 10 items. An instance whose count was never set reads 0, which cannot be told apart from
         * a real zero.
         */
        private int count;
        /**
         * Accepts any int, negative values included. No base is fixed here, so whether the first
         * page is 0 or 1 depends on whoever fills and reads it.
         */
        private int pageNumber;
        /**
         * Separate from the pageSize fields inside CharteredPlanBean and LineDTOBean, and changing
         * one never updates the others; for example, a DataBean pageSize of 10 can sit beside a
         * nested pageSize of 20.
         */
        private int pageSize;
        /**
         * Null until setList is called, which is different from an empty list, so code that
         * iterates getList() must handle null and empty as two separate cases.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list object, so adding or removing through the result alters this
         * DataBean's contents without any call to setList.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list instance as it is, so the caller and this object see each
         * other's later edits. The generic type limits element types only at compile time, and
         * null elements are not rejected.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry. Its fields largely mirror those of CharteredPlanBean, but the two copies
         * are stored separately, so an entry and its charteredPlan may hold different values under
         * the same field name, such as ticketPrice 30 here and 35 in the plan.
         */
        public static class ListBean {

            private int businessType;
            private int carTypeId;
            private String carTypeName;
            private String charteredCarBrand;
            private int charteredCarModelId;
            /**
             * Optional link to the nested plan object. It is null unless setCharteredPlan is
             * called, and the plan has no reference back to this entry.
             */
            private CharteredPlanBean charteredPlan;
            private String code;
            /**
             * endArriveTime and startArriveTime are ints, while endTime and startTime are Strings.
             * No code here converts between them or checks that they agree, and an unset int reads
             * 0.
             */
            private int endArriveTime;
            /**
             * Stored as whatever text was set, with no parsing or format check, so any ordering by
             * these values depends on the text format the caller chose.
             */
            private String endTime;
            private int giveSiteDefault;
            /**
             * Like giveSiteDefault and the takeSite pair, an int with no enforced range; its
             * setter accepts any value, including negative ones.
             */
            private int giveSiteSupprot;
            private int iconType;
            /**
             * Plain int with no uniqueness rule, so two entries in one list can carry the same id.
             * An entry whose id was never set reads 0.
             */
            private int id;
            /**
             * Primitive boolean, so an unset value reads false and cannot be told apart from an
             * explicit false.
             */
            private boolean isRelay;
            /**
             * Text, unlike the int arrive times, so it cannot be used in arithmetic with
             * startArriveTime or endArriveTime without first parsing it.
             */
            private String lastTimeOfSell;
            private int lineId;
            /**
             * saleNumber, surplusNumber and totalNumber are independent ints with no relation
             * enforced among them; values such as total 40, sold 12 and surplus 50 are stored
             * exactly as given.
             */
            private int saleNumber;
            /**
             * saleStatus and schedulingStatus are separate int codes with no named constants here;
             * this class neither validates nor interprets them.
             */
            private int saleStatus;
            private int schedulingStatus;
            private int shiftType;
            private String siteEndAddress;
            private int siteEndId;
            /**
             * Coordinates are doubles with no range check, so values beyond ±90 latitude or ±180
             * longitude, or NaN, are stored as given; an unset coordinate reads 0.0.
             */
            private double siteEndLatitude;
            private double siteEndLongitude;
            private String siteEndName;
            /**
             * siteEndZoom and siteStartZoom are ints stored without bounds, defaulting to 0.
             */
            private int siteEndZoom;
            private String siteStartAddress;
            /**
             * siteStartId and siteEndId also appear in CharteredPlanBean and LineDTOBean as
             * separate copies, so an entry, its plan and the plan's line can hold three different
             * start ids at once.
             */
            private int siteStartId;
            private double siteStartLatitude;
            private double siteStartLongitude;
            private String siteStartName;
            private int siteStartZoom;
            private int startArriveTime;
            private String startTime;
            private int surplusNumber;
            private int takeSiteDefault;
            private int takeSiteSupprot;
            /**
             * An int, so no fractional part can be held; setting 12 reads back exactly 12, and
             * negative values are accepted.
             */
            private int ticketPrice;
            private int totalNumber;

            public int getBusinessType() {
                return businessType;
            }

            public void setBusinessType(int businessType) {
                this.businessType = businessType;
            }

            public int getCarTypeId() {
                return carTypeId;
            }

            public void setCarTypeId(int carTypeId) {
                this.carTypeId = carTypeId;
            }

            public String getCarTypeName() {
                return carTypeName;
            }

            public void setCarTypeName(String carTypeName) {
                this.carTypeName = carTypeName;
            }

            public String getCharteredCarBrand() {
                return charteredCarBrand;
            }

            public void setCharteredCarBrand(String charteredCarBrand) {
                this.charteredCarBrand = charteredCarBrand;
            }

            public int getCharteredCarModelId() {
                return charteredCarModelId;
            }

            public void setCharteredCarModelId(int charteredCarModelId) {
                this.charteredCarModelId = charteredCarModelId;
            }

            /**
             * Returns the stored plan itself, or null when none was set, so chains like
             * getCharteredPlan().getLineDTO() need a null check at each hop.
             */
            public CharteredPlanBean getCharteredPlan() {
                return charteredPlan;
            }

            /**
             * Shares the passed plan instance; if one plan is attached to two entries, edits made
             * through either entry are visible to both.
             */
            public void setCharteredPlan(CharteredPlanBean charteredPlan) {
                this.charteredPlan = charteredPlan;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public int getEndArriveTime() {
                return endArriveTime;
            }

            public void setEndArriveTime(int endArriveTime) {
                this.endArriveTime = endArriveTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getGiveSiteDefault() {
                return giveSiteDefault;
            }

            public void setGiveSiteDefault(int giveSiteDefault) {
                this.giveSiteDefault = giveSiteDefault;
            }

            public int getGiveSiteSupprot() {
                return giveSiteSupprot;
            }

            public void setGiveSiteSupprot(int giveSiteSupprot) {
                this.giveSiteSupprot = giveSiteSupprot;
            }

            public int getIconType() {
                return iconType;
            }

            public void setIconType(int iconType) {
                this.iconType = iconType;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Under the JavaBeans is-prefix rule for boolean getters, isIsRelay paired with
             * setIsRelay describes a property named isRelay, matching the field.
             */
            public boolean isIsRelay() {
                return isRelay;
            }

            public void setIsRelay(boolean isRelay) {
                this.isRelay = isRelay;
            }

            public String getLastTimeOfSell() {
                return lastTimeOfSell;
            }

            public void setLastTimeOfSell(String lastTimeOfSell) {
                this.lastTimeOfSell = lastTimeOfSell;
            }

            public int getLineId() {
                return lineId;
            }

            public void setLineId(int lineId) {
                this.lineId = lineId;
            }

            public int getSaleNumber() {
                return saleNumber;
            }

            public void setSaleNumber(int saleNumber) {
                this.saleNumber = saleNumber;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(int saleStatus) {
                this.saleStatus = saleStatus;
            }

            public int getSchedulingStatus() {
                return schedulingStatus;
            }

            public void setSchedulingStatus(int schedulingStatus) {
                this.schedulingStatus = schedulingStatus;
            }

            public int getShiftType() {
                return shiftType;
            }

            public void setShiftType(int shiftType) {
                this.shiftType = shiftType;
            }

            public String getSiteEndAddress() {
                return siteEndAddress;
            }

            public void setSiteEndAddress(String siteEndAddress) {
                this.siteEndAddress = siteEndAddress;
            }

            public int getSiteEndId() {
                return siteEndId;
            }

            public void setSiteEndId(int siteEndId) {
                this.siteEndId = siteEndId;
            }

            public double getSiteEndLatitude() {
                return siteEndLatitude;
            }

            public void setSiteEndLatitude(double siteEndLatitude) {
                this.siteEndLatitude = siteEndLatitude;
            }

            public double getSiteEndLongitude() {
                return siteEndLongitude;
            }

            public void setSiteEndLongitude(double siteEndLongitude) {
                this.siteEndLongitude = siteEndLongitude;
            }

            public String getSiteEndName() {
                return siteEndName;
            }

            public void setSiteEndName(String siteEndName) {
                this.siteEndName = siteEndName;
            }

            public int getSiteEndZoom() {
                return siteEndZoom;
            }

            public void setSiteEndZoom(int siteEndZoom) {
                this.siteEndZoom = siteEndZoom;
            }

            public String getSiteStartAddress() {
                return siteStartAddress;
            }

            public void setSiteStartAddress(String siteStartAddress) {
                this.siteStartAddress = siteStartAddress;
            }

            public int getSiteStartId() {
                return siteStartId;
            }

            public void setSiteStartId(int siteStartId) {
                this.siteStartId = siteStartId;
            }

            public double getSiteStartLatitude() {
                return siteStartLatitude;
            }

            public void setSiteStartLatitude(double siteStartLatitude) {
                this.siteStartLatitude = siteStartLatitude;
            }

            public double getSiteStartLongitude() {
                return siteStartLongitude;
            }

            public void setSiteStartLongitude(double siteStartLongitude) {
                this.siteStartLongitude = siteStartLongitude;
            }

            public String getSiteStartName() {
                return siteStartName;
            }

            public void setSiteStartName(String siteStartName) {
                this.siteStartName = siteStartName;
            }

            public int getSiteStartZoom() {
                return siteStartZoom;
            }

            public void setSiteStartZoom(int siteStartZoom) {
                this.siteStartZoom = siteStartZoom;
            }

            public int getStartArriveTime() {
                return startArriveTime;
            }

            public void setStartArriveTime(int startArriveTime) {
                this.startArriveTime = startArriveTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getSurplusNumber() {
                return surplusNumber;
            }

            public void setSurplusNumber(int surplusNumber) {
                this.surplusNumber = surplusNumber;
            }

            public int getTakeSiteDefault() {
                return takeSiteDefault;
            }

            public void setTakeSiteDefault(int takeSiteDefault) {
                this.takeSiteDefault = takeSiteDefault;
            }

            public int getTakeSiteSupprot() {
                return takeSiteSupprot;
            }

            public void setTakeSiteSupprot(int takeSiteSupprot) {
                this.takeSiteSupprot = takeSiteSupprot;
            }

            public int getTicketPrice() {
                return ticketPrice;
            }

            /**
             * Stores the int unchanged, with no rounding or currency handling.
             */
            public void setTicketPrice(int ticketPrice) {
                this.ticketPrice = ticketPrice;
            }

            public int getTotalNumber() {
                return totalNumber;
            }

            public void setTotalNumber(int totalNumber) {
                this.totalNumber = totalNumber;
            }

            /**
             * Detailed plan record. Beyond the fields it shares with ListBean, it adds
             * charteredCarModel, createAt, createBy, lineDTO, modifyAt, modifyBy, pageIndex,
             * pageSize, shareRule, sortCase and status. It has no charteredPlan field, so the
             * nesting continues only through lineDTO.
             */
            public static class CharteredPlanBean {

                private int businessType;
                private int carTypeId;
                private String carTypeName;
                private String charteredCarBrand;
                /**
                 * Text model kept alongside the int charteredCarModelId. The two are set
                 * separately, and nothing links one to the other.
                 */
                private String charteredCarModel;
                private int charteredCarModelId;
                private String code;
                /**
                 * createAt, createBy, modifyAt and modifyBy are strings kept exactly as set, with
                 * no parsing and no ordering check between creation and modification.
                 */
                private String createAt;
                private String createBy;
                private int endArriveTime;
                private String endTime;
                private int giveSiteDefault;
                private int giveSiteSupprot;
                private int iconType;
                private int id;
                private boolean isRelay;
                private String lastTimeOfSell;
                /**
                 * Null unless setLineDTO is called; it is the only route from a plan to a
                 * LineDTOBean.
                 */
                private LineDTOBean lineDTO;
                private int lineId;
                private String modifyAt;
                private String modifyBy;
                /**
                 * pageIndex and pageSize sit on each plan rather than on the list wrapper. They
                 * are only stored; nothing in this class uses them to slice data.
                 */
                private int pageIndex;
                private int pageSize;
                private int saleNumber;
                private int saleStatus;
                private int schedulingStatus;
                /**
                 * Opaque string that this class neither parses nor applies.
                 */
                private String shareRule;
                private int shiftType;
                private String siteEndAddress;
                private int siteEndId;
                private double siteEndLatitude;
                private double siteEndLongitude;
                private String siteEndName;
                private int siteEndZoom;
                private String siteStartAddress;
                private int siteStartId;
                private double siteStartLatitude;
                private double siteStartLongitude;
                private String siteStartName;
                private int siteStartZoom;
                /**
                 * Kept as text, and nothing here sorts by it. LineDTOBean holds its own separate
                 * sortCase.
                 */
                private String sortCase;
                private int startArriveTime;
                private String startTime;
                /**
                 * Separate from saleStatus and schedulingStatus: setting one leaves the others
                 * untouched, and all three default to 0.
                 */
                private int status;
                private int surplusNumber;
                private int takeSiteDefault;
                private int takeSiteSupprot;
                private int ticketPrice;
                private int totalNumber;

                public int getBusinessType() {
                    return businessType;
                }

                public void setBusinessType(int businessType) {
                    this.businessType = businessType;
                }

                public int getCarTypeId() {
                    return carTypeId;
                }

                public void setCarTypeId(int carTypeId) {
                    this.carTypeId = carTypeId;
                }

                public String getCarTypeName() {
                    return carTypeName;
                }

                public void setCarTypeName(String carTypeName) {
                    this.carTypeName = carTypeName;
                }

                public String getCharteredCarBrand() {
                    return charteredCarBrand;
                }

                public void setCharteredCarBrand(String charteredCarBrand) {
                    this.charteredCarBrand = charteredCarBrand;
                }

                public String getCharteredCarModel() {
                    return charteredCarModel;
                }

                public void setCharteredCarModel(String charteredCarModel) {
                    this.charteredCarModel = charteredCarModel;
                }

                public int getCharteredCarModelId() {
                    return charteredCarModelId;
                }

                public void setCharteredCarModelId(int charteredCarModelId) {
                    this.charteredCarModelId = charteredCarModelId;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

                public String getCreateAt() {
                    return createAt;
                }

                public void setCreateAt(String createAt) {
                    this.createAt = createAt;
                }

                public String getCreateBy() {
                    return createBy;
                }

                public void setCreateBy(String createBy) {
                    this.createBy = createBy;
                }

                public int getEndArriveTime() {
                    return endArriveTime;
                }

                public void setEndArriveTime(int endArriveTime) {
                    this.endArriveTime = endArriveTime;
                }

                public String getEndTime() {
                    return endTime;
                }

                public void setEndTime(String endTime) {
                    this.endTime = endTime;
                }

                public int getGiveSiteDefault() {
                    return giveSiteDefault;
                }

                public void setGiveSiteDefault(int giveSiteDefault) {
                    this.giveSiteDefault = giveSiteDefault;
                }

                public int getGiveSiteSupprot() {
                    return giveSiteSupprot;
                }

                public void setGiveSiteSupprot(int giveSiteSupprot) {
                    this.giveSiteSupprot = giveSiteSupprot;
                }

                public int getIconType() {
                    return iconType;
                }

                public void setIconType(int iconType) {
                    this.iconType = iconType;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * Same is-prefix naming as in ListBean. The flags are not linked, so a plan whose
                 * flag was never set reports false here even if its entry's isRelay is true.
                 */
                public boolean isIsRelay() {
                    return isRelay;
                }

                public void setIsRelay(boolean isRelay) {
                    this.isRelay = isRelay;
                }

                public String getLastTimeOfSell() {
                    return lastTimeOfSell;
                }

                public void setLastTimeOfSell(String lastTimeOfSell) {
                    this.lastTimeOfSell = lastTimeOfSell;
                }

                /**
                 * Returns the stored LineDTOBean or null; changing the result changes this plan's
                 * line data directly.
                 */
                public LineDTOBean getLineDTO() {
                    return lineDTO;
                }

                /**
                 * Shares the passed line instance, so one LineDTOBean attached to several plans is
                 * seen and changed by all of them.
                 */
                public void setLineDTO(LineDTOBean lineDTO) {
                    this.lineDTO = lineDTO;
                }

                public int getLineId() {
                    return lineId;
                }

                public void setLineId(int lineId) {
                    this.lineId = lineId;
                }

                public String getModifyAt() {
                    return modifyAt;
                }

                public void setModifyAt(String modifyAt) {
                    this.modifyAt = modifyAt;
                }

                public String getModifyBy() {
                    return modifyBy;
                }

                public void setModifyBy(String modifyBy) {
                    this.modifyBy = modifyBy;
                }

                public int getPageIndex() {
                    return pageIndex;
                }

                public void setPageIndex(int pageIndex) {
                    this.pageIndex = pageIndex;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public int getSaleNumber() {
                    return saleNumber;
                }

                public void setSaleNumber(int saleNumber) {
                    this.saleNumber = saleNumber;
                }

                public int getSaleStatus() {
                    return saleStatus;
                }

                public void setSaleStatus(int saleStatus) {
                    this.saleStatus = saleStatus;
                }

                public int getSchedulingStatus() {
                    return schedulingStatus;
                }

                public void setSchedulingStatus(int schedulingStatus) {
                    this.schedulingStatus = schedulingStatus;
                }

                public String getShareRule() {
                    return shareRule;
                }

                public void setShareRule(String shareRule) {
                    this.shareRule = shareRule;
                }

                public int getShiftType() {
                    return shiftType;
                }

                public void setShiftType(int shiftType) {
                    this.shiftType = shiftType;
                }

                public String getSiteEndAddress() {
                    return siteEndAddress;
                }

                public void setSiteEndAddress(String siteEndAddress) {
                    this.siteEndAddress = siteEndAddress;
                }

                public int getSiteEndId() {
                    return siteEndId;
                }

                public void setSiteEndId(int siteEndId) {
                    this.siteEndId = siteEndId;
                }

                public double getSiteEndLatitude() {
                    return siteEndLatitude;
                }

                public void setSiteEndLatitude(double siteEndLatitude) {
                    this.siteEndLatitude = siteEndLatitude;
                }

                public double getSiteEndLongitude() {
                    return siteEndLongitude;
                }

                public void setSiteEndLongitude(double siteEndLongitude) {
                    this.siteEndLongitude = siteEndLongitude;
                }

                public String getSiteEndName() {
                    return siteEndName;
                }

                public void setSiteEndName(String siteEndName) {
                    this.siteEndName = siteEndName;
                }

                public int getSiteEndZoom() {
                    return siteEndZoom;
                }

                public void setSiteEndZoom(int siteEndZoom) {
                    this.siteEndZoom = siteEndZoom;
                }

                public String getSiteStartAddress() {
                    return siteStartAddress;
                }

                public void setSiteStartAddress(String siteStartAddress) {
                    this.siteStartAddress = siteStartAddress;
                }

                public int getSiteStartId() {
                    return siteStartId;
                }

                public void setSiteStartId(int siteStartId) {
                    this.siteStartId = siteStartId;
                }

                public double getSiteStartLatitude() {
                    return siteStartLatitude;
                }

                public void setSiteStartLatitude(double siteStartLatitude) {
                    this.siteStartLatitude = siteStartLatitude;
                }

                public double getSiteStartLongitude() {
                    return siteStartLongitude;
                }

                public void setSiteStartLongitude(double siteStartLongitude) {
                    this.siteStartLongitude = siteStartLongitude;
                }

                public String getSiteStartName() {
                    return siteStartName;
                }

                public void setSiteStartName(String siteStartName) {
                    this.siteStartName = siteStartName;
                }

                public int getSiteStartZoom() {
                    return siteStartZoom;
                }

                public void setSiteStartZoom(int siteStartZoom) {
                    this.siteStartZoom = siteStartZoom;
                }

                public String getSortCase() {
                    return sortCase;
                }

                public void setSortCase(String sortCase) {
                    this.sortCase = sortCase;
                }

                public int getStartArriveTime() {
                    return startArriveTime;
                }

                public void setStartArriveTime(int startArriveTime) {
                    this.startArriveTime = startArriveTime;
                }

                public String getStartTime() {
                    return startTime;
                }

                public void setStartTime(String startTime) {
                    this.startTime = startTime;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSurplusNumber() {
                    return surplusNumber;
                }

                public void setSurplusNumber(int surplusNumber) {
                    this.surplusNumber = surplusNumber;
                }

                public int getTakeSiteDefault() {
                    return takeSiteDefault;
                }

                public void setTakeSiteDefault(int takeSiteDefault) {
                    this.takeSiteDefault = takeSiteDefault;
                }

                public int getTakeSiteSupprot() {
                    return takeSiteSupprot;
                }

                public void setTakeSiteSupprot(int takeSiteSupprot) {
                    this.takeSiteSupprot = takeSiteSupprot;
                }

                public int getTicketPrice() {
                    return ticketPrice;
                }

                public void setTicketPrice(int ticketPrice) {
                    this.ticketPrice = ticketPrice;
                }

                public int getTotalNumber() {
                    return totalNumber;
                }

                public void setTotalNumber(int totalNumber) {
                    this.totalNumber = totalNumber;
                }

                /**
                 * Bottom of the tree: it has no nested types and no reference back to its plan.
                 * Its siteStartId, siteEndId, startArriveTime, pageIndex, pageSize, sortCase,
                 * status and create/modify fields share names with fields higher up but are not
                 * tied to them.
                 */
                public static class LineDTOBean {

                    /**
                     * City fields come as a code and a name for each end. Each of the four is set
                     * on its own, so a code and its name can disagree.
                     */
                    private String cityEndCode;
                    private String cityEndName;
                    private String cityStartCode;
                    private String cityStartName;
                    private String createAt;
                    private String createBy;
                    /**
                     * direction, property, type and scheduleModel are bare int codes with no
                     * constants or checks here, so any int is accepted.
                     */
                    private int direction;
                    /**
                     * distance and requiredTime are ints with no unit given in this class and no
                     * link between them; a distance of 0 with a requiredTime of 90 is stored as
                     * is.
                     */
                    private int distance;
                    private int id;
                    /**
                     * An int that no logic in this class uses for grouping or lookup.
                     */
                    private int lineGroup;
                    private String modifyAt;
                    private String modifyBy;
                    private String name;
                    private int pageIndex;
                    private int pageSize;
                    /**
                     * A string kept as set, with no check against cityStartCode or cityEndCode.
                     */
                    private String parentCode;
                    private int property;
                    private int requiredTime;
                    private int scheduleModel;
                    private int siteEndId;
                    private int siteStartId;
                    private String sortCase;
                    /**
                     * Third copy of startArriveTime in the tree, after the entry's and the plan's;
                     * each copy is read and written independently.
                     */
                    private int startArriveTime;
                    private int status;
                    private int type;
                    /**
                     * Defaults to 0 when never set, so 0 cannot be told apart from a missing
                     * value.
                     */
                    private int userId;

                    public String getCityEndCode() {
                        return cityEndCode;
                    }

                    public void setCityEndCode(String cityEndCode) {
                        this.cityEndCode = cityEndCode;
                    }

                    public String getCityEndName() {
                        return cityEndName;
                    }

                    public void setCityEndName(String cityEndName) {
                        this.cityEndName = cityEndName;
                    }

                    public String getCityStartCode() {
                        return cityStartCode;
                    }

                    public void setCityStartCode(String cityStartCode) {
                        this.cityStartCode = cityStartCode;
                    }

                    public String getCityStartName() {
                        return cityStartName;
                    }

                    public void setCityStartName(String cityStartName) {
                        this.cityStartName = cityStartName;
                    }

                    public String getCreateAt() {
                        return createAt;
                    }

                    public void setCreateAt(String createAt) {
                        this.createAt = createAt;
                    }

                    public String getCreateBy() {
                        return createBy;
                    }

                    public void setCreateBy(String createBy) {
                        this.createBy = createBy;
                    }

                    public int getDirection() {
                        return direction;
                    }

                    public void setDirection(int direction) {
                        this.direction = direction;
                    }

                    public int getDistance() {
                        return distance;
                    }

                    public void setDistance(int distance) {
                        this.distance = distance;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getLineGroup() {
                        return lineGroup;
                    }

                    public void setLineGroup(int lineGroup) {
                        this.lineGroup = lineGroup;
                    }

                    public String getModifyAt() {
                        return modifyAt;
                    }

                    public void setModifyAt(String modifyAt) {
                        this.modifyAt = modifyAt;
                    }

                    public String getModifyBy() {
                        return modifyBy;
                    }

                    public void setModifyBy(String modifyBy) {
                        this.modifyBy = modifyBy;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public int getPageIndex() {
                        return pageIndex;
                    }

                    public void setPageIndex(int pageIndex) {
                        this.pageIndex = pageIndex;
                    }

                    /**
                     * Reads only this line's own pageSize, not the DataBean or plan values.
                     */
                    public int getPageSize() {
                        return pageSize;
                    }

                    public void setPageSize(int pageSize) {
                        this.pageSize = pageSize;
                    }

                    public String getParentCode() {
                        return parentCode;
                    }

                    public void setParentCode(String parentCode) {
                        this.parentCode = parentCode;
                    }

                    public int getProperty() {
                        return property;
                    }

                    public void setProperty(int property) {
                        this.property = property;
                    }

                    public int getRequiredTime() {
                        return requiredTime;
                    }

                    public void setRequiredTime(int requiredTime) {
                        this.requiredTime = requiredTime;
                    }

                    public int getScheduleModel() {
                        return scheduleModel;
                    }

                    public void setScheduleModel(int scheduleModel) {
                        this.scheduleModel = scheduleModel;
                    }

                    public int getSiteEndId() {
                        return siteEndId;
                    }

                    public void setSiteEndId(int siteEndId) {
                        this.siteEndId = siteEndId;
                    }

                    public int getSiteStartId() {
                        return siteStartId;
                    }

                    public void setSiteStartId(int siteStartId) {
                        this.siteStartId = siteStartId;
                    }

                    public String getSortCase() {
                        return sortCase;
                    }

                    public void setSortCase(String sortCase) {
                        this.sortCase = sortCase;
                    }

                    public int getStartArriveTime() {
                        return startArriveTime;
                    }

                    public void setStartArriveTime(int startArriveTime) {
                        this.startArriveTime = startArriveTime;
                    }

                    public int getStatus() {
                        return status;
                    }

                    public void setStatus(int status) {
                        this.status = status;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public int getUserId() {
                        return userId;
                    }

                    /**
                     * Like every setter in these classes, it assigns directly with no check, event
                     * or side effect, so the same values set in any order give the same final
                     * state.
                     */
                    public void setUserId(int userId) {
                        this.userId = userId;
                    }
                }
            }
        }
    }
}
