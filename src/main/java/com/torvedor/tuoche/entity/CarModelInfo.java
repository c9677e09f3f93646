/*
 * Models a three-level response: a return code and message wrap a result, whose list of factory
 * items each hold their own list of series items. Every level is a plain bean with no-argument
 * construction and getter/setter pairs. It is filled from the outside, top down, and read back the
 * same way. Nothing is checked or defaulted beyond Java's own defaults, so ints start at 0 and
 * strings and lists start at null.
 */
package com.torvedor.tuoche.entity;

import java.util.List;

public class CarModelInfo {
    private int returncode;
    private String message;
    private ResultEntity result;

    public void setReturncode(int returncode) {
        this.returncode = returncode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public int getReturncode() {
        return returncode;
    }

    public String getMessage() {
        return message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity {
        /**
         * Stored and returned by reference, not copied. A caller that adds to the list it got from
         * getFactoryitems changes this result, and the list stays null until setFactoryitems runs.
         */
        private List<FactoryitemsEntity> factoryitems;

        public void setFactoryitems(List<FactoryitemsEntity> factoryitems) {
            this.factoryitems = factoryitems;
        }

        public List<FactoryitemsEntity> getFactoryitems() {
            return factoryitems;
        }

        /**
         * Static nested class, so it can be created without any CarModelInfo or ResultEntity
         * instance.
         */
        public static class FactoryitemsEntity {
            private int id;
            private String name;
            private String firstletter;
            /**
             * Null until set. Code that walks factories and then series has to check both this
             * list and the outer factoryitems list before looping.
             */
            private List<SeriesitemsEntity> seriesitems;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setFirstletter(String firstletter) {
                this.firstletter = firstletter;
            }

            public void setSeriesitems(List<SeriesitemsEntity> seriesitems) {
                this.seriesitems = seriesitems;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getFirstletter() {
                return firstletter;
            }

            public List<SeriesitemsEntity> getSeriesitems() {
                return seriesitems;
            }

            public static class SeriesitemsEntity {
                private int id;
                private String name;
                private String firstletter;
                private int seriesstate;
                private int seriesorder;
                /**
                 * Nothing in these classes copies the owning factory's name into this field. It
                 * stays null until setFactoryName is called, even when the series sits inside a
                 * factory's seriesitems list.
                 */
                private String factoryName;

                public String getFactoryName() {
                    return factoryName;
                }

                public void setFactoryName(String factoryName) {
                    this.factoryName = factoryName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setFirstletter(String firstletter) {
                    this.firstletter = firstletter;
                }

                public void setSeriesstate(int seriesstate) {
                    this.seriesstate = seriesstate;
                }

                public void setSeriesorder(int seriesorder) {
                    this.seriesorder = seriesorder;
                }

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getFirstletter() {
                    return firstletter;
                }

                public int getSeriesstate() {
                    return seriesstate;
                }

                public int getSeriesorder() {
                    return seriesorder;
                }
            }
        }
    }
}
