/*
 * Formats chart values as whole numbers with thousands grouping, but returns a fixed text for any
 * value strictly above the threshold.
 */
package com.ralvadex.carmodel.widget.chart;

import presenter.ValueFormatter;

import java.text.DecimalFormat;

public class ThresholdValueFormatter extends ValueFormatter{
        private String aboveText;
        private final float threshold;
        private final DecimalFormat format;

        public ThresholdValueFormatter(float threshold,String aboveText) {
            // This pattern rounds to whole numbers and groups thousands. For example, 1234567.6
            // becomes "1,234,568".
            format = new DecimalFormat("###,###,###,##0");
            this.threshold = threshold;
            this.aboveText = aboveText;
        }

        @Override
        public String getFormattedValue(float value) {
            // The comparison is strict, so a value equal to the threshold is still formatted. With
            // a threshold of 100, the value 100 gives "100" and 100.5 gives aboveText.
            if(value > threshold){
                return aboveText;
            }
            return format.format(value);
        }
    }
