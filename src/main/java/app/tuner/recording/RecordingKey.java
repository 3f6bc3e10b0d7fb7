/*
 * Models a key of two ints and a token: equals compares those fields and the class-wide label,
 * while hashCode depends on label alone.
 */
package app.tuner.recording;

public final class RecordingKey
{
    public int major;
    public int minor;
    public String token;
    public static String label;

    public RecordingKey()
    {
        // Each new instance resets the shared static label to the empty string for every instance.
        label = "";
    }
    
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
    
        RecordingKey that = (RecordingKey) o;
        if (this.major != that.major || this.minor != that.minor)
        {
            return false;
        }
        
        boolean result = true;
        // Tokens match when both are null or equal; label is static, so both sides read the same
        // value.
        if (this.token == null ? that.token == null : this.token.equals(that.token))
        {
            if (this.label != null)
            {
                result = this.label.equals(that.label);
            }
            else if (this.label != null)
            {
                result = false;
            }
        }
        else
        {
            result = false;
        }
        
        return result;
    }
    
    public int hashCode()
    {
        Integer i = 0;
        int result0 = i.hashCode() * 31;
        // i.hashCode() is 0, so result0 and result are both 0 and the hash is label's hash, or 0
        // for a null label.
        int result = ((i.hashCode() + result0) * 31 + 0) * 31;
        return result + (this.label != null ? this.label.hashCode() : 0);
    }
}
