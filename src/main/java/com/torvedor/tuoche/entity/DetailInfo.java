/*
 * Models a paged response as nested plain holders. The outer object carries a status code, a
 * message and a DataEntity. DataEntity holds five paging counters and a list of DetailBean
 * entries, and each DetailBean holds its own list of OrdersEntity rows. No class has any logic, so
 * whatever fills these objects decides every value, and most money, date and id values stay
 * strings that callers must parse before doing arithmetic. Getters for the boxed Integer fields
 * return int, so they may only be called after the matching setter has stored a non-null value.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

/**
 * Top-level envelope whose status is a primitive int, so an object that never had setStatus called
 * reports 0 rather than null.
 */
public class DetailInfo {

    /**
     * Null until setData is called, so anything that walks down through getData to the page, its
     * entries and their orders needs a null check at this first step.
     */
    private DataEntity data;
    private String message;
    private int status;

    /**
     * Stores the reference as given; no copy is made and no null check is done, so passing null
     * clears the page.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Holds one page of results. The counters are boxed Integer, so an absent value can stay null,
     * but their getters return int. Nothing here relates total, totalPage, pageSize and offset to
     * each other or to the size of dataList. Each is stored exactly as set, so a page can report
     * pageSize 10 while dataList holds 3 entries or none.
     */
    public static class DataEntity {

        private Integer total;
        private Integer totalPage;
        private Integer currentPage;
        private Integer pageSize;
        private Integer offset;
        private List<DetailBean> dataList;

        /**
         * Accepts null, because the parameter is a boxed Integer; the matching getter then fails
         * instead of returning a default.
         */
        public void setTotal(Integer total) {
            this.total = total;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setDataList(List<DetailBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Auto-unboxes total. If setTotal was never called or was given null, this throws
         * NullPointerException instead of returning 0. The getters for totalPage, currentPage,
         * pageSize and offset below unbox in the same way.
         */
        public int getTotal() {
            return total;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getOffset() {
            return offset;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it are seen by every
         * holder of this DataEntity. It is null until setDataList is called.
         */
        public List<DetailBean> getDataList() {
            return dataList;
        }

        /**
         * One entry of dataList. Every scalar here is a String, including amounts such as
         * total_amount, substract_amount, payment_price and check_price. No numeric or date format
         * is enforced on set or get, so an amount arrives exactly as given, for example "12.50" or
         * an empty string, and parsing is left to the reader.
         */
        public static class DetailBean {

            /**
             * Most fields keep underscore-separated names, while dealerName, sumAmount and
             * payStatusText use camel case. Any code that maps values onto these fields by name
             * has to use these exact spellings.
             */
            private String pay_list_no;
            private String total_amount;
            private String substract_amount;
            private String boss_audit;
            private String user_id;
            private String list_status;
            private String bank_card_id;
            private String gross_profit;
            private String inner_mark;
            private String manager_audit;
            private String dealerName;
            private String pay_no;
            private String invoice_no;
            private String check_daily;
            private String ins_id;
            private String upd_id;
            private String payment_price;
            private String upd_dt;
            private String ins_dt;
            private String check_price;
            private String note;
            private String express_no;
            private String order_num;
            private String pay_status;
            private String sumAmount;
            private String payStatusText;
            /**
             * Nested order rows for this entry. The field is null until setOrders is called, so an
             * entry without orders and an entry with an empty list look different to callers.
             */
            private List<OrdersEntity> orders;

            public String getSumAmount() {
                return sumAmount;
            }

            public void setSumAmount(String sumAmount) {
                this.sumAmount = sumAmount;
            }

            public String getPayStatusText() {
                return payStatusText;
            }

            public void setPayStatusText(String payStatusText) {
                this.payStatusText = payStatusText;
            }

            public void setPay_list_no(String pay_list_no) {
                this.pay_list_no = pay_list_no;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public void setSubstract_amount(String substract_amount) {
                this.substract_amount = substract_amount;
            }

            public void setBoss_audit(String boss_audit) {
                this.boss_audit = boss_audit;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setList_status(String list_status) {
                this.list_status = list_status;
            }

            public void setBank_card_id(String bank_card_id) {
                this.bank_card_id = bank_card_id;
            }

            public void setGross_profit(String gross_profit) {
                this.gross_profit = gross_profit;
            }

            public void setInner_mark(String inner_mark) {
                this.inner_mark = inner_mark;
            }

            public void setManager_audit(String manager_audit) {
                this.manager_audit = manager_audit;
            }

            public void setDealerName(String dealerName) {
                this.dealerName = dealerName;
            }

            public void setPay_no(String pay_no) {
                this.pay_no = pay_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public void setCheck_daily(String check_daily) {
                this.check_daily = check_daily;
            }

            public void setIns_id(String ins_id) {
                this.ins_id = ins_id;
            }

            public void setUpd_id(String upd_id) {
                this.upd_id = upd_id;
            }

            public void setPayment_price(String payment_price) {
                this.payment_price = payment_price;
            }

            public void setUpd_dt(String upd_dt) {
                this.upd_dt = upd_dt;
            }

            public void setIns_dt(String ins_dt) {
                this.ins_dt = ins_dt;
            }

            public void setCheck_price(String check_price) {
                this.check_price = check_price;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            /**
             * Keeps the caller's list reference, so later edits to that list show up in this entry
             * as well.
             */
            public void setOrders(List<OrdersEntity> orders) {
                this.orders = orders;
            }

            public String getPay_list_no() {
                return pay_list_no;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getSubstract_amount() {
                return substract_amount;
            }

            public String getBoss_audit() {
                return boss_audit;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getList_status() {
                return list_status;
            }

            public String getBank_card_id() {
                return bank_card_id;
            }

            public String getGross_profit() {
                return gross_profit;
            }

            public String getInner_mark() {
                return inner_mark;
            }

            public String getManager_audit() {
                return manager_audit;
            }

            public String getDealerName() {
                return dealerName;
            }

            public String getPay_no() {
                return pay_no;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public String getCheck_daily() {
                return check_daily;
            }

            public String getIns_id() {
                return ins_id;
            }

            public String getUpd_id() {
                return upd_id;
            }

            public String getPayment_price() {
                return payment_price;
            }

            public String getUpd_dt() {
                return upd_dt;
            }

            public String getIns_dt() {
                return ins_dt;
            }

            public String getCheck_price() {
                return check_price;
            }

            public String getNote() {
                return note;
            }

            public String getExpress_no() {
                return express_no;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getPay_status() {
                return pay_status;
            }

            public List<OrdersEntity> getOrders() {
                return orders;
            }

            /**
             * One order row nested in a DetailBean. Prices, mileage, codes and the insert date are
             * strings, while status alone is a boxed Integer.
             */
            public static class OrdersEntity {

                private String helpTypeText;
                private String selfSettle;
                private String price;
                private String pricePaied;
                private String helpType;
                private String checkMile;
                private String checkPrice;
                private String onePrice;
                private String orderNo;
                /**
                 * Boxed so the value can be absent, but getStatus below unboxes it on every read.
                 */
                private Integer status;
                private String insDt;
                private String totalPrice;
                private String caseCode;

                public void setHelpTypeText(String helpTypeText) {
                    this.helpTypeText = helpTypeText;
                }

                public void setSelfSettle(String selfSettle) {
                    this.selfSettle = selfSettle;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setPricePaied(String pricePaied) {
                    this.pricePaied = pricePaied;
                }

                public void setHelpType(String helpType) {
                    this.helpType = helpType;
                }

                public void setCheckMile(String checkMile) {
                    this.checkMile = checkMile;
                }

                public void setCheckPrice(String checkPrice) {
                    this.checkPrice = checkPrice;
                }

                public void setOnePrice(String onePrice) {
                    this.onePrice = onePrice;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public void setStatus(Integer status) {
                    this.status = status;
                }

                public void setInsDt(String insDt) {
                    this.insDt = insDt;
                }

                public void setTotalPrice(String totalPrice) {
                    this.totalPrice = totalPrice;
                }

                public void setCaseCode(String caseCode) {
                    this.caseCode = caseCode;
                }

                public String getHelpTypeText() {
                    return helpTypeText;
                }

                public String getSelfSettle() {
                    return selfSettle;
                }

                public String getPrice() {
                    return price;
                }

                public String getPricePaied() {
                    return pricePaied;
                }

                public String getHelpType() {
                    return helpType;
                }

                public String getCheckMile() {
                    return checkMile;
                }

                public String getCheckPrice() {
                    return checkPrice;
                }

                public String getOnePrice() {
                    return onePrice;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                /**
                 * Unboxes status on return, so this throws NullPointerException when status was
                 * never set or was set to null. For example, an entity filled with only orderNo
                 * and price fails on this call, while every String getter on it just returns null.
                 */
                public int getStatus() {
                    return status;
                }

                public String getInsDt() {
                    return insDt;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public String getCaseCode() {
                    return caseCode;
                }
            }
        }
    }
}
