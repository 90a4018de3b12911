// Stand-in for the JBCL PaneConstraints, written from its callers in this program: Dialog1 only
// constructs one as the constraints of a panel whose layout ignores it.
package borland.jbcl.layout;

public class PaneConstraints
{
    String name;
    String splitComponentName;
    String position;
    float proportion;

    public PaneConstraints(String name, String splitComponentName, String position,
            float proportion)
    {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }
}
