package converter;

import org.jdesktop.beansbinding.Converter;

/**
 * Between a Double property and a JFormattedTextField value, which may come back as any Number.
 */
public class DoubleConverter extends Converter<Double, Object> {

    @Override
    public Object convertForward(Double value) {
        return value;
    }

    @Override
    public Double convertReverse(Object value) {
        return value == null ? null : ((Number) value).doubleValue();
    }
}
